package app.messages.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The sheet is looked up by the Material design_bottom_sheet id. If it is not found, the
        // behavior is left unchanged.
        val sheet = (di as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (sheet != null) {
            val behavior = BottomSheetBehavior.from(sheet)
            // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully expanded.
            behavior.state = 3
            behavior.skipCollapsed = true
            behavior.isHideable = true
        }
    }
}
