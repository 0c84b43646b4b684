// Stand-in for a DI options check.
package components;

public final class OptionsCheck {
    public static void check(Object options) {
        if (options == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
