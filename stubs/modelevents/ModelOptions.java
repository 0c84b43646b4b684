// Stand-in for ML Kit's logged model options.
package modelevents;

public class ModelOptions {
    public final Object builder;

    public ModelOptions(Object builder) { this.builder = builder; }
}
