/*
 * Lets the user pick a language, either for one of the two translation slots or, in download mode,
 * as an offline ML Kit model to fetch. onCreate reads the intent flags and loads the full language
 * list sorted by name. It also loads the recent list, stored as JSON, and builds the adapter with
 * a different pair of lists for each mode; text typed in the search box filters that adapter. In
 * normal mode a pick updates the recent list and the stored codes, then closes the screen. In
 * download mode a pick starts a model download, and success records the code through
 * markLanguageDownloaded.
 */
package russian.english.translator.ui.activity

import app.ui.list.LanguageAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import app.prefs.PrefsStore
import app.language.Language
import app.language.LanguageList
import app.learn.LanguageAdapterTask
import app.learn.LanguageSelectionListener
import dialog.OfflineDownloadDialog
import russian.english.translator.R
import app.delegate.LanguageManager

class LanguageSelectionActivity : AppCompatActivity() {

    internal lateinit var languageManager: LanguageManager
    internal var allLanguages: List<Language> = emptyList()
    internal var recentLanguages: MutableList<Language> = ArrayList()
    private lateinit var languageRecyclerView: RecyclerView
    internal lateinit var languageAdapter: LanguageAdapter
    private lateinit var searchEditText: EditText
    private lateinit var titleTextView: TextView
    private lateinit var progressView: View
    /**
     * Set from the "download_mode" extra; it decides the title, the adapter lists and what a tap
     * does.
     */
    private var downloadMode: Boolean = false
    private var fromHomePage: Boolean = false
    /**
     * Selects the slot a pick fills: 1 writes LangCode1 and 2 writes LangCode2. Any other extra
     * value falls back to 1.
     */
    private var languageNumber: Int = 1
    /**
     * Holds the codes downloaded during this visit. selectLanguage checks this set because
     * selectedLanguages is not updated after a download.
     */
    private val addedLanguages = LinkedHashSet<String>()
    private var selectedLanguages = ArrayList<Language>()
    internal var pendingCount = 0
    internal var shouldShowDialog = false
    /**
     * After each pick, the recent list keeps only its five newest entries.
     */
    private val maxRecentLanguages = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)

        languageManager = LanguageManager(this)

        PrefsStore.getInstance(this)
        LanguageManager(this)

        downloadMode = intent.getBooleanExtra("download_mode", false)
        languageNumber = intent.getIntExtra("language_number", 1)
        fromHomePage = intent.getBooleanExtra("from_home_page", false)

        if (languageNumber != 1 && languageNumber != 2) {
            languageNumber = 1
        }

        titleTextView = requireViewById(R.id.title_text_view)
        searchEditText = requireViewById(R.id.search_edit_text)
        languageRecyclerView = requireViewById(R.id.language_recycler_view)
        progressView = requireViewById(R.id.progress_view)

        languageRecyclerView.layoutManager = LinearLayoutManager(this)

        titleTextView.text = when {
            downloadMode -> getString(R.string.title_download_language)
            languageNumber == 1 -> getString(R.string.title_select_language_1)
            else -> getString(R.string.title_select_language_2)
        }

        allLanguages = LanguageList.loadLanguages(this).sortedBy { it.name }

        val prefsManager = languageManager.prefsHelper
        val json = prefsManager.prefs.getString("recent_languages", "") ?: ""
        var recentCodes: List<String> = emptyList()
        if (json.isNotEmpty()) {
            try {
                recentCodes = prefsManager.gson.fromJson(
                    json,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (_: Exception) {
                // An unreadable stored list counts as no recent languages
            }
        }
        // Each stored code is turned back into a Language, keeping the stored order.
        recentLanguages = recentCodes.map { code ->
            LanguageList.getLanguage(this, code)
        }.toMutableList()

        selectedLanguages = languageManager.getDownloadedLanguages().toMutableList() as ArrayList<Language>

        if (downloadMode) {
            languageManager.getDownloadedLanguages().forEach { language ->
                if (selectedLanguages.none { it.code == language.code }) {
                    selectedLanguages.add(language)
                }
            }
            languageManager.saveDownloadedLanguages(selectedLanguages)
        }

        // In download mode the adapter receives the languages that have an offline code and are
        // not yet downloaded, plus the downloaded ones sorted by name. A delete does nothing in
        // this mode.
        languageAdapter = if (downloadMode) {
            val downloadedCodes = selectedLanguages.map { it.code }
            val unselectedLanguages = allLanguages.filter { lang ->
                lang.offlineLangCode.isNotEmpty() && !downloadedCodes.contains(lang.code)
            }.sortedBy { it.name }
            LanguageAdapter(
                unselectedLanguages,
                selectedLanguages.sortedBy { it.name }.toMutableList(),
                downloadMode = true,
                onLanguageSelected = { language -> selectLanguage(language) },
                onDeleteLanguage = { _ -> },
                activity = this
            )
        } else {
            LanguageAdapter(
                allLanguages,
                recentLanguages,
                downloadMode = false,
                onLanguageSelected = { language -> selectLanguage(language) },
                onDeleteLanguage = LanguageSelectionListener(this, 3),
                activity = this
            )
        }
        languageRecyclerView.adapter = languageAdapter

        searchEditText.addTextChangedListener { text ->
            languageAdapter.filter(text.toString())
        }

        // When opened from the home page, downloads start at once for the current source and
        // target languages. downloadLanguage skips any code already in progress.
        if (fromHomePage) {
            val sourceLang = languageManager.getSourceLanguage()
            val targetLang = languageManager.getTargetLanguage()
            downloadLanguage(sourceLang)
            downloadLanguage(targetLang)
        }
    }

    /**
     * Downloads the model that translates this language into English. The adapter's downloading
     * set stops a second download of the same code. Success, failure and cancellation each clear
     * that flag and close the translator.
     */
    internal fun downloadLanguage(language: Language) {
        if (languageAdapter.downloadingLanguages.contains(language.code)) return
        languageAdapter.setDownloading(language.code, true)

        val englishLang = LanguageList.getLanguage(this, "en")
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(language.offlineLangCode)
            .setTargetLanguage(englishLang.offlineLangCode)
            .build()
        val translator = Translation.getClient(options)
        // Default conditions set no Wi-Fi or charging requirement on the download.
        val conditions = DownloadConditions.Builder().build()
        translator.downloadModelIfNeeded(conditions)
            .addOnSuccessListener {
                // The code is recorded before the adapter task is posted to the UI thread, so the
                // stored downloaded list already includes it.
                markLanguageDownloaded(language.code)
                runOnUiThread(LanguageAdapterTask(this, language, 0))
                languageAdapter.setDownloading(language.code, false)
                translator.close()
            }
            .addOnFailureListener {
                languageAdapter.setDownloading(language.code, false)
                translator.close()
            }
            .addOnCanceledListener {
                languageAdapter.setDownloading(language.code, false)
                translator.close()
            }
    }

    /**
     * In download mode, a tap downloads a language only if it was not downloaded at start, was not
     * added during this visit, and has an offline code. Any other tap shows the offline download
     * dialog.
     */
    internal fun selectLanguage(language: Language) {
        if (downloadMode) {
            val selectedCodes = selectedLanguages.map { it.code }
            val isDownloaded = selectedCodes.contains(language.code)
            val isAdded = addedLanguages.contains(language.code)
            if (!isDownloaded && !isAdded && language.offlineLangCode.isNotEmpty()) {
                downloadLanguage(language)
            } else {
                OfflineDownloadDialog(this, null, null).show()
            }
        } else {
            // The earlier entry is removed first so the list holds no duplicates. For example,
            // with recent [fr, de, es], picking de gives [de, fr, es].
            recentLanguages.removeAll { it.code == language.code }
            recentLanguages.add(0, language)

            if (recentLanguages.size > maxRecentLanguages) {
                recentLanguages = recentLanguages.subList(0, maxRecentLanguages)
            }
            languageManager.saveRecentLanguages(recentLanguages)

            val currentSource = languageManager.getSourceLanguage()
            val currentTarget = languageManager.getTargetLanguage()
            val currentSourceCode = currentSource.code
            val currentTargetCode = currentTarget.code

            // Picking the language already in the other slot swaps the two. For example, with
            // LangCode1 ru and LangCode2 en, choosing en for slot 1 writes LangCode2=ru and then
            // LangCode1=en.
            if (languageNumber == 1) {
                if (language.code == currentTargetCode) {
                    languageManager.prefsHelper.putString("LangCode2", currentSourceCode)
                }
                languageManager.prefsHelper.putString("LangCode1", language.code)
            } else {
                if (language.code == currentSourceCode) {
                    languageManager.prefsHelper.putString("LangCode1", currentTargetCode)
                }
                languageManager.prefsHelper.putString("LangCode2", language.code)
            }

            finish()
        }
    }

    /**
     * Rewrites the stored downloaded list as the union of the stored codes and this code. Each
     * entry is rebuilt from LanguageList with isOfflineDownloaded set, and the set drops a
     * repeated code.
     */
    internal fun markLanguageDownloaded(languageCode: String) {
        addedLanguages.add(languageCode)
        val currentDownloaded = languageManager.getDownloadedLanguages().map { it.code }.toMutableSet()
        currentDownloaded.add(languageCode)
        val updatedLanguages = currentDownloaded.map { code ->
            LanguageList.getLanguage(this, code).apply { isOfflineDownloaded = true }
        }
        languageManager.saveDownloadedLanguages(updatedLanguages)
    }
}
