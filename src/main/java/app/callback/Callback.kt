package app.callback

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * The app's dialog actions. Kind 4: opens the text-to-speech settings, where a device has them.
 * Kind 7 (refund policy, "continue"): opens the store's subscriptions page, where a purchase is
 * refunded, when something resolves it.
 */
class Callback(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val context = owner as Context
                // NEW_TASK lets the settings start from a context that is not an activity, such as
                // the application.
                val intent = Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Not every device has these settings; startActivity would throw
                // ActivityNotFoundException without this check.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            7 -> {
                val fragment = owner as Fragment
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                // Resolved through the hosting activity; requireActivity throws if the fragment is
                // not attached.
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(intent)
                }
            }
        }
        return Unit
    }
}
