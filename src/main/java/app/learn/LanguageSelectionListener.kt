/*
 * Sends a clicked Language to the activity by kind: 0 and 2 select it, and 1 downloads it. Any
 * other kind removes it from the recent languages, rebuilds the adapter list and saves the recent
 * list.
 */
package app.learn

import app.language.Language
import russian.english.translator.ui.activity.LanguageSelectionActivity

class LanguageSelectionListener(
    private val activity: LanguageSelectionActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(item: Any?) {
        val language = item as Language
        when (kind) {
            0 -> activity.selectLanguage(language)
            1 -> activity.downloadLanguage(language)
            2 -> activity.selectLanguage(language)

            else -> {
                with (activity) {
                    // Matching by code removes every recent entry with that code, not just one.
                    recentLanguages.removeAll(LanguageCodeMatcher(language, 0))
                    languageAdapter.updateList(allLanguages, recentLanguages)
                    languageManager.saveRecentLanguages(recentLanguages)
                }
            }
        }
    }
}
