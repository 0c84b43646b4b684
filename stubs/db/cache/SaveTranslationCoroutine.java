// Stand-in for ML Kit's MlKitContext: the application context the SDK was started with.
package db.cache;

import android.content.Context;

public final class SaveTranslationCoroutine {
    private static SaveTranslationCoroutine instance;
    private final Context context;

    private SaveTranslationCoroutine(Context context) { this.context = context; }

    public static synchronized SaveTranslationCoroutine initialize(Context context) {
        if (instance == null) instance = new SaveTranslationCoroutine(context.getApplicationContext());
        return instance;
    }

    public static synchronized SaveTranslationCoroutine getInstance() {
        if (instance == null) throw new IllegalStateException("MlKitContext has not been initialized");
        return instance;
    }

    public Context getContext() { return context; }
}
