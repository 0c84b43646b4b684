// Stand-in for ML Kit's model-name id lookup.
package ids;

public final class IdFactory {
    public static Object fromName(String name) { return name; }
}
