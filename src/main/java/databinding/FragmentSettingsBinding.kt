/*
 * Binding for the settings screen, whose root must be a ScrollView. The switches, value texts,
 * tappable rows and an included language row are all resolved by id once, when the binding is
 * built. An absent id throws at that point.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import russian.english.translator.R

/** The views of fragment_settings (hand-written view binding). */
class FragmentSettingsBinding(val root: ScrollView) {
    val switchOffline: SwitchCompat = root.requireViewById(R.id.switchOffline)
    val switchKeyboard: SwitchCompat = root.requireViewById(R.id.switchKeyboard)
    val switchClipboard: SwitchCompat = root.requireViewById(R.id.switchClipboard)
    val switchDialog: SwitchCompat = root.requireViewById(R.id.switchDialog)
    val tvAudioSpeed: TextView = root.requireViewById(R.id.tvAudioSpeed)
    val tvTextSize: TextView = root.requireViewById(R.id.tvTextSize)
    val tvTheme: TextView = root.requireViewById(R.id.tvTheme)
    val layoutTheme: LinearLayout = root.requireViewById(R.id.layoutTheme)
    val layoutOfflineTranslation: LinearLayout = root.requireViewById(R.id.layoutOfflineTranslation)
    val layoutShowKeyboard: LinearLayout = root.requireViewById(R.id.layoutShowKeyboard)
    val layoutClipboardSearch: LinearLayout = root.requireViewById(R.id.layoutClipboardSearch)
    val layoutTextSize: LinearLayout = root.requireViewById(R.id.layoutTextSize)
    val layoutAudioSpeed: LinearLayout = root.requireViewById(R.id.layoutAudioSpeed)
    val layoutFeedback: LinearLayout = root.requireViewById(R.id.layoutFeedback)
    val layoutRefundPolicy: LinearLayout = root.requireViewById(R.id.layoutRefundPolicy)
    val layoutShareApp: LinearLayout = root.requireViewById(R.id.layoutShareApp)
    val layoutPrivacyPolicy: LinearLayout = root.requireViewById(R.id.layoutPrivacyPolicy)
    val layoutDialogAutoPlay: LinearLayout = root.requireViewById(R.id.layoutDialogAutoPlay)
    /**
     * Wrapped in its own binding rooted at the include, so its id lookups stay inside that row.
     */
    val languageInclude = LanguageRowBinding(root.requireViewById(R.id.languageInclude))

    /** The included layout_language_row. */
    class LanguageRowBinding(val root: View) {
        // Found only under the included row, not across the whole screen.
        val text: TextView = root.requireViewById(R.id.text)
    }

    companion object {
        /**
         * The cast applies to what inflate returns, which is the parent when attachToParent is
         * true, so in that case the parent has to be the ScrollView or a ClassCastException is
         * thrown.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attachToParent) as ScrollView)
    }
}
