// Stand-in for ML Kit's installation-id store.
package platform;

import android.content.Context;

public class InstallationIdStore {
    public final Context context;
    public final String key;

    public InstallationIdStore(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
