// Stand-in for ML Kit's log-event wrapper: the holder and the event it carries.
package response;

public class LogEventWrapper {
    public Object holder;
    public Object event;
}
