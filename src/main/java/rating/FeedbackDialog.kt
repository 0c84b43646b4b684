package rating

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dispatch3.DialogBuilder
import app.prefs.PrefsStore
import russian.english.translator.R

/**
 * The rating prompt: [show] asks to rate the app or to write to the developer; [trackTranslation]
 * shows it once, after the tenth translation.
 */
class FeedbackDialog(private val activity: Activity) {

    fun trackTranslation() {
        val prefs = PrefsStore.getInstance(activity).prefs
        // The count rises on every call, even after the prompt was shown. The tenth call stores
        // 10.
        val count = prefs.getInt("rate_translation_count", 0) + 1
        prefs.edit().putInt("rate_translation_count", count).apply()
        // rate_shown is saved before showing, so a dismissed prompt does not come back.
        if (count >= 10 && !prefs.getBoolean("rate_shown", false)) {
            prefs.edit().putBoolean("rate_shown", true).apply()
            show()
        }
    }

    fun show() {
        val builder = DialogBuilder(activity)
        builder.title = activity.getString(R.string.rate_title)
        builder.message = activity.getString(R.string.rate_message)
        builder.positiveText = activity.getString(R.string.rate_positive)
        builder.onPositive = { open(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))) }
        builder.negativeText = activity.getString(R.string.rate_negative)
        builder.onNegative = { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))) }
        builder.show()
    }

    /** Starts [intent] only when something resolves it. */
    private fun open(intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
