// Stand-in for androidx core's ActivityRecreator reflection members: none are looked up here (the
// framework members are hidden), so recreation takes the plain Activity.recreate() path.
package compat;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Field mainThreadField, tokenField;
    public static Method stopMethod, legacyStopMethod, relaunchMethod;
}
