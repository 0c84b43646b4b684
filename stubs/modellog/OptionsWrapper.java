// Stand-in for the common module's logged model options.
package modellog;

public class OptionsWrapper extends modelevents.ModelOptions {
    public OptionsWrapper(Object builder) { super(builder); }
}
