/*
 * A single checked-change listener serves four settings switches, chosen by mode. Mode 0 hands the
 * offline download switch to a dialog on the fragment. The other modes each invert one stored
 * boolean: ShowKeyboard, ClipboardSearch, or AutoPlayEnabled for any other value.
 */
package app.messages.dialog

import android.widget.CompoundButton
import russian.english.translator.ui.fragment.SettingsFragment

class SettingsToggleListener(
    val fragment: SettingsFragment,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // Revert the user's toggle and let the dialog decide
                if (button.isPressed) {
                    button.isChecked = !isChecked
                    fragment.showOfflineDownloadDialog()
                }
            }

            1 -> {
                // The stored flag is inverted rather than set from isChecked. A missing key counts
                // as false, so the first toggle stores true.
                if (fragment.spHelper.prefs.getBoolean("ShowKeyboard", false)) {
                    fragment.spHelper.putBoolean("ShowKeyboard", false)
                } else {
                    fragment.spHelper.putBoolean("ShowKeyboard", true)
                }

            }

            2 -> {
                if (fragment.spHelper.prefs.getBoolean("ClipboardSearch", false)) {
                    fragment.spHelper.putBoolean("ClipboardSearch", false)
                } else {
                    fragment.spHelper.putBoolean("ClipboardSearch", true)
                }
            }

            else -> {
                // The current state is read through isAutoPlayEnabled, but the new value is
                // written directly under the AutoPlayEnabled key.
                if (fragment.spHelper.isAutoPlayEnabled()) {
                    fragment.spHelper.putBoolean("AutoPlayEnabled", false)
                } else {
                    fragment.spHelper.putBoolean("AutoPlayEnabled", true)
                }
            }
        }
    }

}
