// Stand-in for ML Kit's text-detection event details builder.
package logging;

public class EventDetailsBuilder {
    public ScriptOptions scriptOptions;
    public ErrorCode errorCode;
    public boolean isColdCall;
}
