// Stand-in for the common module's logged model descriptor.
package modellog;

public class DescriptorWrapper extends modelevents.ModelDescriptor {
    public DescriptorWrapper(Object builder) { super(builder); }
}
