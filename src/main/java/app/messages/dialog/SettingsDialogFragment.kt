package app.messages.dialog

import androidx.fragment.app.DialogFragment

/** The Learn settings dialog; so far only the card language that its list picks. */
class SettingsDialogFragment : DialogFragment() {
    /** The card language chosen in the list (app.ui.list.ClickListener). */
    var pendingCardLanguageCode = ""
}
