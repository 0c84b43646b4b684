// Stand-in for ML Kit's event-logger registry: one logger per library name.
package logging;

import java.util.HashMap;
import java.util.Map;

public final class EventLoggers {
    private static final Map<String, EventLogger> loggers = new HashMap<>();

    public static synchronized EventLogger forName(String libraryName) {
        EventLogger logger = loggers.get(libraryName);
        if (logger == null) loggers.put(libraryName, logger = new EventLogger(libraryName));
        return logger;
    }
}
