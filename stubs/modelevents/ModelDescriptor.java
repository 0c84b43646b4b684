// Stand-in for ML Kit's logged model descriptor.
package modelevents;

public class ModelDescriptor {
    public final Object builder;

    public ModelDescriptor(Object builder) { this.builder = builder; }
}
