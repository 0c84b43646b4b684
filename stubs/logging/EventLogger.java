// Stand-in for ML Kit's per-library event logger (no transport here: events go to the debug log).
package logging;

import android.util.Log;

public class EventLogger {
    public final String libraryName;

    public EventLogger(String libraryName) { this.libraryName = libraryName; }

    public String getLogTag() { return libraryName; }

    public void log(EventName name, Object event) { Log.d(libraryName, name + ": " + event); }

    public void logEvent(app.parsing.DetectionLogSupplier supplier, EventName name) { log(name, supplier.error); }
}
