// Stand-in for a DI component factory.
package components;

public interface ComponentFactory {
    Object create();
}
