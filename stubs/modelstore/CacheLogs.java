// Stand-in for an ML Kit module's logger holder.
package modelstore;

public class CacheLogs {
    public static final common.Logger logger = new common.Logger();
}
