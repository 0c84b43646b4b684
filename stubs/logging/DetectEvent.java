// Stand-in for ML Kit's detect event.
package logging;

public final class DetectEvent {
    public final ScriptOptions scriptOptions;
    public final ErrorCode errorCode;
    public final boolean isColdCall;

    public DetectEvent(EventDetailsBuilder builder) {
        scriptOptions = builder.scriptOptions;
        errorCode = builder.errorCode;
        isColdCall = builder.isColdCall;
    }
}
