package callbacks

import android.util.Log
import app.ads.AdManager
import app.ads.ConsentManager

/** Runs when AdManager's consent flow is over: logs the consent state it ended in. */
class ManagerCallback(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        // owner must be an AdManager whose listener is a ConsentManager; otherwise the casts
        // throw.
        val consent = (owner as AdManager).listener as ConsentManager
        Log.d("AdMob", "Consent flow finished: " + consent.status)
        return Unit
    }
}
