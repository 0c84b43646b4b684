package app.ads;

import android.util.Log;

import app.consent.FormError;

public final class ConsentFormCallback {
    public final ConsentManager manager;

    public ConsentFormCallback(ConsentManager manager) {
        this.manager = manager;
    }

    /**
     * A non-null error is only logged; the consent flow is finished either way.
     */
    public final void onDismissed(FormError error) {
        ConsentManager manager = this.manager;
        if (error != null) {
            manager.getClass();
            Log.e("AdMobConsentManager", "Error showing consent form: " + error.message);
        }
        manager.onConsentFlowFinished();
    }
}
