package app.messages.dialog

import android.view.KeyEvent
import android.view.View
import russian.english.translator.ui.fragment.InputBottomSheetDialogFragment as MessageDialogFragment

class EnterKeyListener(private val fragment: MessageDialogFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // 66 = KEYCODE_ENTER, 0 = ACTION_DOWN
        if (keyCode == 66 && event.action == 0) {
            val fab = fragment.binding.actionButton
            fab.performClick()
            return true
        }
        return false
    }
}
