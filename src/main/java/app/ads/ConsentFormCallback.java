/*
 * Runs when the consent form closes. A non-null error is logged, and in every case the manager's
 * onConsentFlowFinished is called, so the flow ends the same way whether or not the form reported
 * an error.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;

    public ConsentFormCallback(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ConsentManager manager = this.manager;
        if (error != null) {
            Log.e("AdMobConsentManager", "Error showing consent form: " + error.getMessage());
        }
        manager.onConsentFlowFinished();
    }
}
