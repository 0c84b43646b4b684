/*
 * Result callback for a pair of languages. It marks both codes downloaded and queues a row refresh
 * for each on the UI thread. It may show the offline download dialog, then closes the translator.
 */
package app.learn

import dialog.OfflineDownloadDialog
import app.language.Language
import com.google.mlkit.nl.translate.Translator
import russian.english.translator.ui.activity.LanguageSelectionActivity

class LanguageSelectionHandler(
    private val activity: Any,
    private val first: Any,
    private val second: Any,
    private val closeable: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override operator fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                with (activity as LanguageSelectionActivity) {
                    val firstLanguage = first as Language
                    markLanguageDownloaded(firstLanguage.code)
                    val secondLanguage = second as Language
                    markLanguageDownloaded(secondLanguage.code)
                    runOnUiThread(LanguageAdapterTask(this, firstLanguage, 0))
                    runOnUiThread(LanguageAdapterTask(this, secondLanguage, 0))
                    if (shouldShowDialog) {
                        pendingCount += 1
                        // pendingCount is kept by the activity across calls. The dialog opens only
                        // on the call that brings it to exactly 2.
                        if (pendingCount == 2) {
                            OfflineDownloadDialog(this, null, null).show()
                        }
                    }
                }
                (closeable as Translator).close()
            }
        }
    }
}
