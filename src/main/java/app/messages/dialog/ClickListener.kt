package app.messages.dialog

import android.content.Intent
import android.view.View
import russian.english.translator.ui.activity.LanguageSelectionActivity
import russian.english.translator.ui.fragment.SettingsFragment

/**
 * The language row of the settings: kind 0 opens the language selection for the first language,
 * kind 1 for the second (extra language_number 1 or 2).
 */
class ClickListener(private val fragment: SettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(fragment.requireContext(), LanguageSelectionActivity::class.java)
        // The selection screen counts languages from 1, so kind 0 sends 1 and kind 1 sends 2.
        intent.putExtra("language_number", kind + 1)
        fragment.startActivity(intent)
    }
}
