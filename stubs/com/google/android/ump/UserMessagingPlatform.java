// Stand-in for Google's User Messaging Platform: one ConsentInformation per app, and a plain
// consent form (a dialog: "Consent" obtains consent, "Manage options" leaves it required).
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    /** True where consent is required (e.g. the EEA); only tests set it. */
    public static boolean consentRegion;

    private static ConsentInformation information;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new ConsentInformation();
        return information;
    }

    /**
     * Never reports an error; UMP passes a FormError when its form cannot load or show.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            listener.onConsentFormDismissed(null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app asks for your consent to use your personal data to show ads.")
                .setPositiveButton("Consent", (d, w) -> info.consentStatus = ConsentInformation.ConsentStatus.OBTAINED)
                .setNegativeButton("Manage options", null)
                .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                .show();
    }
}
