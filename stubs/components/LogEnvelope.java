// Stand-in for ML Kit's firelog envelope of one event.
package components;

import events.LogEventBuilder;

public final class LogEnvelope {
    public final LogEventBuilder event;

    public LogEnvelope(LogEventBuilder event) { this.event = event; }
}
