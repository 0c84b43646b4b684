/*
 * Runs the User Messaging Platform consent flow. gatherConsent stores a finishing action and asks
 * UMP to refresh the consent info, then loads and shows the form only if it is required.
 * onConsentFlowFinished copies the UMP status into status and then runs the stored action.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent flow (UMP), one per app: updates the consent state, shows the form when consent is
 * required, and runs the finishing action once the form is gone.
 */
class ConsentManager(context: Context) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Set by gatherConsent and kept until the next call replaces it, so only the latest caller's
     * action runs.
     */
    private var onFinished: (() -> Any?)? = null
    var status = ConsentStatus.UNKNOWN

    fun gatherConsent(activity: Activity, onFinished: () -> Any?) {
        this.onFinished = onFinished
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormCallback(this)) },
            { error ->
                Log.e("AdMobConsentManager", "Consent info update failed: " + error.message)
                // A failed refresh still ends the flow, so the caller goes on, and status takes
                // whatever UMP last reported.
                onConsentFlowFinished()
            }
        )
    }

    fun onConsentFlowFinished() {
        // Any status other than the three mapped ones, such as UMP's unknown, becomes UNKNOWN.
        status = when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.REQUIRED -> ConsentStatus.REQUIRED
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> ConsentStatus.NOT_REQUIRED
            ConsentInformation.ConsentStatus.OBTAINED -> ConsentStatus.OBTAINED
            else -> ConsentStatus.UNKNOWN
        }
        // The action runs after status is set, so it can read the new value.
        onFinished?.invoke()
    }

    companion object {
        @Volatile
        var instance: ConsentManager? = null
    }
}
