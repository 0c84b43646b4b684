// Stand-in for ML Kit's model-download timestamps per remote model.
package modelstore;

import java.util.HashMap;
import java.util.Map;

import source.RemoteModel;

public class TimestampStore {
    private final Map<RemoteModel, Long> start = new HashMap<>(), end = new HashMap<>();

    public synchronized long getStartTime(RemoteModel model) { return start.getOrDefault(model, 0L); }

    public synchronized long getEndTime(RemoteModel model) { return end.getOrDefault(model, 0L); }

    public synchronized void setEndTime(RemoteModel model, long time) { end.put(model, time); }
}
