// Stand-in for ML Kit's default-string helper: the app's package name.
package common;

import android.content.Context;

public final class DefaultStrings {
    public static final DefaultStrings INSTANCE = new DefaultStrings();

    public String get(Context context) { return context.getPackageName(); }
}
