// Stand-in for ML Kit's log-event builder: payload and info.
package app.dispatch3;

public class LogEventBuilder {
    public Object payload;
    public Object info;
}
