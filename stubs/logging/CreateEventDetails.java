// Stand-in for ML Kit's create-event details.
package logging;

public final class CreateEventDetails {
    public final ScriptOptions scriptOptions;

    public CreateEventDetails(EventDetailsBuilder builder) { scriptOptions = builder.scriptOptions; }
}
