package app.velvotor;

import com.google.android.gms.common.Feature;

public abstract class VelvoTorKeys {
    /**
     * Feature named "app_set_id" at 1L, also listed alone in velvoTorKeys.
     */
    public final static Feature velvoTorKey = new Feature("app_set_id", 1L);
    public final static Feature[] velvoTorKeys = {velvoTorKey};
}
