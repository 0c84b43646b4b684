/*
 * Turns an Enter key press in the input sheet into a click on the fragment's action button.
 */
package app.messages.dialog

import android.view.KeyEvent
import android.view.View
import russian.english.translator.ui.fragment.InputBottomSheetDialogFragment

class EnterKeyListener(private val fragment: InputBottomSheetDialogFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is consumed; key-up returns false, so one press clicks once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            val fab = fragment.binding.actionButton
            fab.performClick()
            return true
        }
        return false
    }
}
