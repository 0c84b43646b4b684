// Stand-in for ML Kit's device information.
package support;

import android.content.Context;

public class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) { this.context = context; }
}
