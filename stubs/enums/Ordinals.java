// Stand-in for Kotlin's enum ordinal mapping ($EnumSwitchMapping): here the value itself.
package enums;

public final class Ordinals {
    public static int ordinal(int value) { return value; }
}
