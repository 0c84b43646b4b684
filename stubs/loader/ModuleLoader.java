// Stand-in for Play services' DynamiteModule version lookup (the served class).
package loader;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleLoader {
    public static int getLocalVersion(Context context, String moduleId) { return DynamiteModule.getLocalVersion(context, moduleId); }
}
