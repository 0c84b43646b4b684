package app.velvotor;

public abstract class VelvoTorKeys {
    /**
     * Feature named "app_set_id" at 1L, also listed alone in velvoTorKeys.
     */
    public final static app.features.ApiFeature velvoTorKey = new app.features.ApiFeature("app_set_id", 1L);
    public final static app.features.ApiFeature[] velvoTorKeys = {velvoTorKey};
}
