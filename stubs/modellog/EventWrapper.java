// Stand-in for the common module's model-download log event.
package modellog;

public class EventWrapper extends modelevents.ModelEvent {
    public EventWrapper(Object builder) { super(builder); }
}
