// Stand-in for ML Kit's MlKitContext: the application context the SDK was started with.
package db.cache;

import android.content.Context;

public final class MlKitContext {
    private static MlKitContext instance;
    private final Context context;

    private MlKitContext(Context context) { this.context = context; }

    /**
     * Reinitializing returns the first instance; ML Kit throws.
     */
    public static synchronized MlKitContext initialize(Context context) {
        if (instance == null) instance = new MlKitContext(context.getApplicationContext());
        return instance;
    }

    public static synchronized MlKitContext getInstance() {
        if (instance == null) throw new IllegalStateException("MlKitContext has not been initialized");
        return instance;
    }

    public Context getContext() { return context; }
}
