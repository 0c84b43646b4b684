// Stand-in for the library's quiet close helper.
package util;

import java.io.Closeable;

public final class SqliteUtils {
    public static void closeResource(Closeable resource) {
        try {
            resource.close();
        } catch (Exception ignored) {
        }
    }
}
