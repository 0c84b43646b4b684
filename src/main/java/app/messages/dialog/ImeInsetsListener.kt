/*
 * Pads the view's bottom by the keyboard height and zeroes its other padding, once: it then
 * removes itself and passes the insets on unconsumed.
 */
package app.messages.dialog

import android.view.View
import android.view.WindowInsets

class ImeInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val padding = insets.getInsets(WindowInsets.Type.ime())
        view.setPadding(0, 0, 0, padding.bottom)
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
