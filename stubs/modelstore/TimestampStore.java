// Stand-in for ML Kit's model-download timestamps per remote model.
package modelstore;

import java.util.HashMap;
import java.util.Map;

import source.RequestSource;

public class TimestampStore {
    private final Map<RequestSource, Long> start = new HashMap<>(), end = new HashMap<>();

    public synchronized long getStartTime(RequestSource model) { return start.getOrDefault(model, 0L); }

    public synchronized long getEndTime(RequestSource model) { return end.getOrDefault(model, 0L); }

    public synchronized void setEndTime(RequestSource model, long time) { end.put(model, time); }
}
