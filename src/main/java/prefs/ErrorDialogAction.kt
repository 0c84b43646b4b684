package prefs

import android.content.Intent
import android.net.Uri
import common.ErrorDialog

/**
 * The error dialog's button actions: kind 2 writes to the developer ("send feedback"), kind 3
 * closes the activity ("quit").
 */
class ErrorDialogAction(val dialog: ErrorDialog, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = dialog.activity
        // Any kind other than 2 finishes the activity, not only 3.
        when (kind) {
            2 -> {
                // SENDTO with a bare mailto: offers only apps that handle mail.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                // Started only when an app resolves it, so a device without mail does not crash.
                if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
            }
            else -> activity.finish()
        }
    }
}
