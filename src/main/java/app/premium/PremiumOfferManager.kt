package app.premium

import android.app.Activity
import app.dispatch3.DialogBuilder
import app.prefs.PrefsStore
import russian.english.translator.R

/**
 * The full-version offer of the translator (which decides when, from [prefs]: translation_count,
 * offer_shown, last_offer_time, never_show_again). Showing it records the time; "later" lets it
 * come again a week on, "don't show again" ends it.
 */
class PremiumOfferManager(private val activity: Activity) {

    val prefs = PrefsStore.getInstance(activity).prefs

    fun showPremiumOffer() {
        // Recorded before the dialog shows, so closing it without a button still counts as shown
        // at this time.
        prefs.edit().putBoolean("offer_shown", true).putLong("last_offer_time", System.currentTimeMillis()).apply()
        val builder = DialogBuilder(activity)
        builder.title = activity.getString(R.string.premium_title)
        builder.message = activity.getString(R.string.premium_message)
        builder.positiveText = activity.getString(R.string.premium_later)
        // Later clears offer_shown but keeps last_offer_time, from which the next offer is timed.
        builder.onPositive = { prefs.edit().putBoolean("offer_shown", false).apply() }
        builder.negativeText = activity.getString(R.string.premium_never)
        // Never leaves offer_shown true and sets never_show_again.
        builder.onNegative = { prefs.edit().putBoolean("never_show_again", true).apply() }
        builder.show()
    }
}
