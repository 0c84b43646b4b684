package app.messages.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.language.LanguageList
import russian.english.translator.R

/** The learn screen's languages dialog: the languages of the favorites (arg "languages"). */
class LearnLanguagesDialogFragment : DialogFragment() {
    /** The code of the language picked in the list. */
    var pendingCardLanguageCode = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument gives an empty list, and so a dialog with no choices.
        val codes = requireArguments().getStringArrayList("languages").orEmpty()
        // Names keep the order of codes, so the chosen index also picks the code.
        val names = codes.map { LanguageList.getLanguage(requireContext(), it).name }.toTypedArray()
        // An empty or unlisted pendingCardLanguageCode gives index -1, so no item starts checked;
        // OK only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.learn_languages)
            .setSingleChoiceItems(names, codes.indexOf(pendingCardLanguageCode)) { _, which ->
                pendingCardLanguageCode = codes[which]
            }
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
