// Stand-in for an ML Kit module's logger holder.
package modelstore;

import com.google.android.gms.common.internal.GmsLogger;

public class ModuleLogs {
    public static final GmsLogger logger = new GmsLogger("MlKit");
}
