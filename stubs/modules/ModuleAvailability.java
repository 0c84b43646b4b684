// Stand-in for ML Kit's module-version lookup: the installed text-recognition module's version (none here).
package modules;

import android.content.Context;

public final class ModuleAvailability {
    public static int getModuleVersion(Context context) {
        return com.google.android.gms.dynamite.DynamiteModule.getLocalVersion(context, "com.google.android.gms.vision.ocr");
    }
}
