package dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import app.delegate.LanguageManager
import app.dispatch3.DialogBuilder
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import russian.english.translator.R
import russian.english.translator.ui.activity.LanguageSelectionActivity

/**
 * The offline-translation dialog: asks to download the offline (ML Kit) models of both current
 * languages, downloads them while progressTab shows a progress row, then records them, checks and
 * locks switchOfflineTranslation, and shows the downloaded state, with a way into the language
 * screen's download mode.
 */
class OfflineDownloadDialog(
    val context: Context,
    val progressTab: LinearLayout?,
    val switchOfflineTranslation: SwitchCompat?,
) {
    private val languageManager = LanguageManager(context)

    /** The downloaded state when both current models are downloaded, else the download question. */
    fun show() {
        // Recorded whenever the dialog opens: download chosen, postponed, or both models already
        // present.
        languageManager.prefsHelper.putBoolean("DownloadQuestionShowed", true)
        val source = languageManager.getSourceLanguage()
        val target = languageManager.getTargetLanguage()
        val downloaded = languageManager.prefsHelper.getDownloadedModels()
        // Both codes must already be downloaded; if only one is, the question is still asked.
        if (source.code in downloaded && target.code in downloaded) {
            showDownloaded()
            return
        }
        DialogBuilder(context).apply {
            title = context.getString(R.string.offline_title)
            message = context.getString(R.string.offline_question, source.name, target.name)
            positiveText = context.getString(R.string.offline_download)
            negativeText = context.getString(R.string.offline_later)
            onPositive = { startDownload() }
        }.show()
    }

    fun startDownload() {
        val source = languageManager.getSourceLanguage()
        val target = languageManager.getTargetLanguage()
        // The progress row goes into progressTab and out again; the tab gets back its visibility,
        // as the translator passes its own root view.
        val tabVisibility = progressTab?.visibility ?: View.GONE
        // Inflated with the tab as parent for its layout params, but attached by hand so the row
        // can be removed later.
        val progressRow = progressTab?.let { tab ->
            LayoutInflater.from(context).inflate(R.layout.offline_progress, tab, false).also { tab.addView(it) }
        }
        // Forced visible so the progress row shows; the saved visibility returns when the download
        // completes.
        progressTab?.visibility = View.VISIBLE

        val options = TranslatorOptions.Builder()
            .setSourceLanguage(source.offlineLangCode)
            .setTargetLanguage(target.offlineLangCode)
            .build()
        val translator = Translation.getClient(options)
        // Default conditions impose no Wi-Fi or charging requirement.
        translator.downloadModelIfNeeded(DownloadConditions.Builder().build())
            .addOnCompleteListener { task ->
                translator.close()
                // Runs on success and failure alike, so the row is always removed and the tab
                // restored.
                progressTab?.removeView(progressRow)
                progressTab?.visibility = tabVisibility
                if (task.isSuccessful) {
                    languageManager.prefsHelper.putBoolean("OfflineFileDownloaded", true)
                    // Adds both languages to the saved list. distinctBy keeps the first entry of
                    // each code, so a language already saved is not doubled.
                    languageManager.saveDownloadedLanguages(
                        (languageManager.getDownloadedLanguages() + source + target).distinctBy { it.code }
                    )
                    // Once the models exist, offline translation is switched on and the switch is
                    // locked.
                    switchOfflineTranslation?.isChecked = true
                    switchOfflineTranslation?.isEnabled = false
                    // Nothing is shown over a finishing activity; a context that is not an
                    // activity always shows the dialog.
                    if (!(context is Activity && context.isFinishing)) showDownloaded()
                } else {
                    // On failure nothing is recorded, so the question appears again on the next
                    // show().
                    Toast.makeText(context, R.string.offline_failed, Toast.LENGTH_LONG).show()
                }
            }
    }

    fun showDownloaded() {
        DialogBuilder(context).apply {
            title = context.getString(R.string.offline_title)
            // Lists every downloaded language, not only the current pair.
            message = context.getString(
                R.string.offline_downloaded,
                languageManager.getDownloadedLanguages().joinToString { it.name }
            )
            positiveText = context.getString(android.R.string.ok)
            // The way into the download screen, except on that screen itself
            if (context !is LanguageSelectionActivity) {
                negativeText = context.getString(R.string.title_download_language)
                onNegative = {
                    context.startActivity(
                        Intent(context, LanguageSelectionActivity::class.java).putExtra("download_mode", true)
                    )
                }
            }
        }.show()
    }
}
