// Stand-in for ML Kit's model-download log event.
package modelevents;

public class ModelEvent {
    public final Object builder;

    public ModelEvent(Object builder) { this.builder = builder; }
}
