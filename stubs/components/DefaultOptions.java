// Stand-in for a DI module's default options.
package components;

public final class DefaultOptions {
    public static final Object instance = new Object();
}
