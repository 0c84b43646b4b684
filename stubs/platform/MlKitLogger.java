// Stand-in for ML Kit's firelog logger (no transport here: events go to the debug log).
package platform;

import android.content.Context;

import support.DeviceInfo;

public class MlKitLogger {
    public final Context context;
    public final DeviceInfo deviceInfo;
    public final InstallationIdStore idStore;
    public final String name;

    public MlKitLogger(Context context, DeviceInfo deviceInfo, InstallationIdStore idStore, String name) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.idStore = idStore;
        this.name = name;
    }

    public void log(Object envelope, EventType type, String tag) { android.util.Log.d(tag, String.valueOf(envelope)); }
}
