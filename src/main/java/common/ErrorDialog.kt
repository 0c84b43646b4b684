package common

import android.app.Activity

/**
 * The error dialog's state: the activity it shows over and whether it was already shown
 * (app.ui.DispatchRunnable kind 6 shows it at most once).
 */
class ErrorDialog(val activity: Activity) {
    /**
     * Starts false, so each new ErrorDialog allows one more showing.
     */
    var shown = false
}
