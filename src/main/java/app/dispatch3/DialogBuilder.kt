package app.dispatch3

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable

/**
 * The app's alert: an icon, a title, a message and up to two buttons, each with its action.
 */
class DialogBuilder(private val context: Context) {
    var icon: Drawable? = null
    var title: String = ""
    var message: String = ""
    var positiveText: String = ""
    /**
     * Null leaves out the negative button; the positive one is always added.
     */
    var negativeText: String? = null
    var onPositive: (() -> Any?)? = null
    var onNegative: (() -> Any?)? = null

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> onNegative?.invoke() } }
        // show() creates and displays the dialog at once; either button closes it after running
        // its action.
        return builder.show()
    }
}
