/*
 * Runs the main translation screen: text typed, pasted, spoken or read from a photo ends up in
 * etInput, translate() hands it to a new TranslationTask on that task's executor, and
 * showTranslation displays a result as plain output or a word list, saves it to history and checks
 * its favorite state. The language direction is stored by LanguageManager and cached in language1
 * and language2 by updateLanguageLabels, which bindViews calls before the button helpers that read
 * those fields. Three view models scoped to the activity keep history, favorites and the current
 * result across view re-creation. Shared preferences count shown results to decide when the
 * premium offer appears.
 */
package russian.english.translator.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.DialogBuilder
import translate.TranslationTask
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import kotlinx.coroutines.launch
import russian.english.translator.R
import russian.english.translator.ui.activity.FullscreenTextActivity
import app.ui.list.WordListAdapter
import databinding.TranslatorBinding
import app.delegate.LanguageManager
import dialog.OfflineDownloadDialog
import app.language.Language
import app.language.LanguageList
import app.language.TextRecognizerLanguage
import app.mapper.FavoriteMapper
import model.Translation
import model.WordItem
import app.learn.DelegatingObserver
import rating.FeedbackDialog
import app.helper.TextToSpeechManager
import app.prefs.PrefsStore
import app.premium.PremiumOfferManager
import app.messages.dialog.TranslatorStartupTask
import app.messages.dialog.loadFavoriteStatus
import app.messages.dialog.loadWords
import app.messages.dialog.updateFavoriteIcon
import app.translate.HistoryViewModel
import app.translate.CurrentTranslationViewModel
import app.translate.SettingsViewModel
import app.translate.FavoritesViewModel
import app.translate.ViewModelFactory
import app.translate.saveTranslation
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

/**
 * Every tappable control is routed to the single onClick below, with this fragment registered as
 * the listener in bindViews.
 */
class TranslatorFragment : Fragment(), View.OnClickListener {

    /**
     * Holds an item handed in through the "translation" argument, or a replayed view-model result,
     * only while onViewCreated shows it. showTranslation skips the history save while this field
     * is non-null.
     */
    var translation : Translation? = null

    /**
     * Assigned in onAttach from the activity's ViewModelStore, so these outlive this fragment's
     * view and are shared with anything else that uses that store.
     */
    lateinit var viewModelHistory : HistoryViewModel
    lateinit var viewModelFavorites : FavoritesViewModel
    lateinit var viewModelTranslation : CurrentTranslationViewModel

    lateinit var languageManager : LanguageManager

    /**
     * Cached source and target languages. updateLanguageLabels reloads them from languageManager
     * and swapLanguages exchanges them in place. They must be set before updateInputButtons,
     * playAudio, the button helpers or createTextRecognizer read them.
     */
    lateinit var language1: Language
    lateinit var language2: Language

    //speech recognition
    var speechLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The latest task started by translate(). Its executor is shut down at the start of the next
     * call.
     */
    var translationTask : TranslationTask? = null

    var isBusy = false

    /**
     * Image shared by the camera and gallery flows and read by recognizeImage. Null means there is
     * nothing to recognize.
     */
    var imageUri: Uri? = null

    var wordsAdapter: WordListAdapter? = null

    /**
     * Non-null from onCreateView until onDestroyView. bindViews copies its views into the lateinit
     * fields below, so those must not be read before onCreateView.
     */
    var binding: TranslatorBinding? = null

    lateinit var premiumOfferManager: PremiumOfferManager

    // Whether the current result is a favorite; set by loadFavoriteStatus and updateFavoriteIcon
    var isFavorite = false

    /**
     * Each of these is reassigned by bindViews whenever a new view is inflated.
     */
    lateinit var tvlang1: TextView
    lateinit var tvlang2: TextView
    lateinit var btnSwap: ImageButton
    lateinit var llSwitcher: LinearLayout
    lateinit var btnCopyInput: FloatingActionButton
    lateinit var btnPlayInput: FloatingActionButton
    lateinit var btnCopyOutput: FloatingActionButton
    lateinit var btnFullScreen: FloatingActionButton
    lateinit var btnReport: FloatingActionButton
    lateinit var btnAddRemoveToFavorites: FloatingActionButton
    lateinit var btnCleanPasteInput: FloatingActionButton
    lateinit var btnImageRecognizer: FloatingActionButton
    lateinit var btnPlayOutput: FloatingActionButton
    lateinit var btnShareOutput: FloatingActionButton
    lateinit var btnVoiceRecognizer: FloatingActionButton
    lateinit var pbTranslating: ProgressBar
    lateinit var btnTranslate: FloatingActionButton
    lateinit var btnHideShowBottomBar: ImageButton
    lateinit var btnWarningSwapLang: TextView
    lateinit var pbLoadingAudioOutput: ProgressBar
    lateinit var pbLoadingAudioInput: ProgressBar
    lateinit var rlButtonsOutput: RelativeLayout
    lateinit var rvWords: RecyclerView
    lateinit var scrollViewOutPut: ScrollView
    lateinit var linLayTranslationError: LinearLayout
    lateinit var etInput: EditText
    lateinit var tvOutput: TextView

    /**
     * Registered as a property initializer, so it happens at construction, before the fragment is
     * created, as the result API requires.
     */
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        // A cancelled camera leaves its reserved entry empty: it is removed and nothing is recognized
        if (result.resultCode != Activity.RESULT_OK) {
            imageUri?.let { requireActivity().contentResolver.delete(it, null, null) }
            imageUri = null
        }
        // recognizeImage runs on both outcomes. With imageUri cleared it only shows the no-image
        // message.
        recognizeImage()
    }

    val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        // A cancelled pick gives no image, so an earlier one is not recognized again
        imageUri = result.data?.data
        recognizeImage()
    }

    /**
     * If camera access is refused, the flow falls back to picking from the gallery instead of
     * stopping.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { granted ->

        if(granted) {
            openCamera()
        }else{
           pickImage()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each factory lambda runs only when the activity's store has no instance of that class
        // yet. Otherwise the existing instance is returned.
        viewModelHistory = ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelFactory { HistoryViewModel(requireActivity().application) },
            requireActivity().defaultViewModelCreationExtras
        )[HistoryViewModel::class.java]
        viewModelFavorites = ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelFactory { FavoritesViewModel(requireActivity().application) },
            requireActivity().defaultViewModelCreationExtras
        )[FavoritesViewModel::class.java]
        viewModelTranslation = ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelFactory { CurrentTranslationViewModel() },
            requireActivity().defaultViewModelCreationExtras
        )[CurrentTranslationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            // API 33 added the typed getSerializable overload. Older versions cast the result and
            // get null when the stored value is not a Translation.
            translation = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("translation", Translation::class.java)
            }else{
                args.getSerializable("translation") as? Translation
            }
            // The arguments bundle is kept when the fragment is re-created, so clearing it stops
            // the same item from being replayed a second time.
            arguments?.clear()
        }

        // Its prefs hold the never_show_again, translation_count, offer_shown and last_offer_time
        // keys that are read here and in showTranslation.
        premiumOfferManager = PremiumOfferManager(requireActivity())

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = TranslatorBinding.inflate(inflater, container, false)
        bindViews()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the destroyed view hierarchy is no longer reachable through
        // it.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Labels are reloaded on every start, so a direction changed while this screen was stopped
        // is picked up.
        updateLanguageLabels()

        // Same premium check as in showTranslation, but without raising the counter. oneWeek is
        // 604,800,000 ms, which fits in an Int. An unset last_offer_time reads as 0, so then only
        // the 25-result threshold and offer_shown decide.
        val prefs = premiumOfferManager.prefs

        if (!prefs.getBoolean("never_show_again", false)) {

            val translationCount = prefs.getInt("translation_count", 0)
            val offerShown = prefs.getBoolean("offer_shown", false)

            // Показываем предложение если прошло 25+ переводов и прошла неделя
            if (translationCount >= 25 && !offerShown) {
                val lastOfferTime = prefs.getLong("last_offer_time", 0)
                val oneWeek = 7 * 24 * 60 * 60 * 1000

                if (System.currentTimeMillis() - lastOfferTime >= oneWeek) {
                    val lastOfferTime = prefs.getLong("last_offer_time", 0)
                    val oneWeek = 7 * 24 * 60 * 60 * 1000
                    if (System.currentTimeMillis() - lastOfferTime >= oneWeek) {
                        premiumOfferManager.showPremiumOffer()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // With ShowKeyboard on, focus and the soft keyboard are requested 200 ms after resume.
        if (PrefsStore.getInstance(requireActivity()).prefs
                .getBoolean("ShowKeyboard", false)
        ){
            etInput.postDelayed({
                etInput.requestFocus()
                (etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
        // Focus is requested on every resume. The cursor move at 250 ms runs after it and lands at
        // the end of whatever text is present then.
        etInput.postDelayed({ etInput.requestFocus() }, 200)
        etInput.postDelayed({ etInput.setSelection(etInput.text.length) }, 250)

        // A re-created activity (e.g. the stored night mode applied at start) detaches this fragment first
        etInput.postDelayed({ if (isAdded) updateInputButtons(etInput.text.toString()) }, 250)
        try {
            // The recognizer returned here is closed at once. Exceptions, such as a language that
            // is not yet initialised, are swallowed.
            createTextRecognizer().close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onPause() {
        super.onPause()
        // Any speech in progress stops whenever the screen leaves the foreground.
        TextToSpeechManager.getInstance(requireContext()).stop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the activity's default factory and store, so this SettingsViewModel is the same
        // instance any other screen of the activity gets.
        textSizeViewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory,
            requireActivity().defaultViewModelCreationExtras
        )[SettingsViewModel::class.java]

        // The stored size is applied first, and the observer keeps both text views in step with
        // later changes.
        etInput.setTextSize(PrefsStore.getInstance(requireActivity()).getTextSize())
        tvOutput.setTextSize(PrefsStore.getInstance(requireActivity()).getTextSize())

        textSizeViewModel.textSize.observe(viewLifecycleOwner,
            DelegatingObserver({
                etInput.setTextSize(it as Float)
                tvOutput.setTextSize(it)
            }, 0)
        )

        // Shared text, selected text (PROCESS_TEXT) and the clipboard search, once per start of the screen
        if (savedInstanceState == null && translation == null) {
            // Posting to etInput queues the tasks until the view is attached. They then run on the
            // main thread in the order posted.
            etInput.post(TranslatorStartupTask(this, 2))
            etInput.post(TranslatorStartupTask(this, 1))
            etInput.post(TranslatorStartupTask(this, 3))
        }

        // The direction and input are set before showTranslation, so its swap warning compares the
        // passed source text against the result.
        if (translation != null) {
            // Set direction of language for translation
            languageManager.setLangCode1(translation!!.sourceLangCode)
            languageManager.setLangCode2(translation!!.targetLangCode)

            updateLanguageLabels()

            val inputText = translation!!.sourceText

            if(inputText.isNotEmpty()) {
                // setText fires the TextWatcher, so the input buttons are refreshed for the new
                // text.
                etInput.setText(inputText)
                etInput.setSelection(inputText.length) // переместить курсор в конец
            }
            showTranslation(translation)

            // Cleared only after showTranslation has run, since that call relies on the field
            // being set to skip the history save.
            translation = null
        }else if(viewModelTranslation.currentTranslation.value != null){
            // Replayed like a passed item, so the re-created view does not save it to history again
            translation = viewModelTranslation.currentTranslation.value
            showTranslation(viewModelTranslation.currentTranslation.value)
            translation = null
        }
    }

    //------------------------------------------------------------------------------------

    // Picks the text recognizer by the script of the first language
    fun createTextRecognizer(): TextRecognizer {

        // This branches on the enum's ordinal position. Reordering TextRecognizerLanguage changes which
        // recognizer is chosen, and any other position falls back to the default options.
        return when (language1.textRecognizerLanguage.ordinal) {
            0 -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            1 -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
            else -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        }
    }

    //настройки размера шрифта
    lateinit var textSizeViewModel: SettingsViewModel

    /**
     * Created in bindViews. showTranslation reports each displayed result to it through
     * trackTranslation.
     */
    lateinit var rateHelper : FeedbackDialog

    /**
     * Hides every output action and the error row. It is called from bindViews, translate() and
     * the clear button, so no action is offered for a stale or empty result.
     */
    fun resetOutputControls(){
        btnShareOutput.hide()
        btnAddRemoveToFavorites.hide()
        btnCopyOutput.hide()
        btnPlayOutput.hide()
        btnFullScreen.hide()
        btnReport.hide()

        linLayTranslationError.visibility = View.GONE
    }

   /**
    * Copies views out of the binding, creates languageManager and rateHelper, wires all listeners
    * and sets the initial button states. It runs inside onCreateView, so all of this repeats for
    * every new view.
    */
   fun bindViews(){
       tvlang1 = binding!!.tvLanguage1
       tvlang2 = binding!!.tvLanguage2

       btnSwap = binding!!.btnSwap
       llSwitcher = binding!!.llSwitcher
       btnCopyInput = binding!!.btnCopyInput
       btnPlayInput = binding!!.btnPlayInput
       btnCopyOutput = binding!!.btnCopyOutput
       btnFullScreen = binding!!.btnFullScreen
       btnReport = binding!!.btnReport
       btnAddRemoveToFavorites = binding!!.btnAddRemoveToFavorites
       btnCleanPasteInput = binding!!.btnCleanPasteInput
       btnImageRecognizer = binding!!.btnImageRecognizer

       btnPlayOutput = binding!!.btnPlayOutput
       btnShareOutput = binding!!.btnShareOutput

       btnVoiceRecognizer = binding!!.btnVoiceRecognizer

       etInput = binding!!.etInput
       tvOutput = binding!!.tvOutput

       pbTranslating = binding!!.pbTranslating

       btnTranslate = binding!!.btnTranslate
       btnHideShowBottomBar = binding!!.btnHideShowBottomBar

       btnWarningSwapLang = binding!!.btnWarningSwapLang

       pbLoadingAudioInput = binding!!.pbLoadingAudioInput

       pbLoadingAudioOutput = binding!!.pbLoadingAudioOutput

       rlButtonsOutput = binding!!.rlButtonsOutput

       rvWords = binding!!.rvWords

       scrollViewOutPut = binding!!.scrollViewOutPut

       linLayTranslationError = binding!!.linLayTranslationError


       // languageManager must exist before updateLanguageLabels, which fills language1 and
       // language2 for the visibility helpers called further down.
       languageManager = LanguageManager(requireContext())

       updateLanguageLabels()

       rateHelper = FeedbackDialog(requireActivity())

       // The offline download question appears only in offline mode, and only while
       // DownloadQuestionShowed is false.
       if (languageManager.isOfflineMode() &&
           !PrefsStore.getInstance(requireContext()).prefs
               .getBoolean("DownloadQuestionShowed", false)
       ) {
           val rootView = requireActivity().findViewById<LinearLayout>(R.id.progressBar)

           // the download question has not been shown yet
           OfflineDownloadDialog(requireActivity(), rootView, null).show()
       }

       btnSwap.setOnClickListener(this)
       llSwitcher.setOnClickListener(this)
       btnCopyInput.setOnClickListener(this)
       btnPlayInput.setOnClickListener(this)
       btnCopyOutput.setOnClickListener(this)
       btnFullScreen.setOnClickListener(this)
       btnReport.setOnClickListener(this)
       btnAddRemoveToFavorites.setOnClickListener(this)
       btnCleanPasteInput.setOnClickListener(this)
       btnImageRecognizer.setOnClickListener(this)
       btnPlayOutput.setOnClickListener(this)
       btnShareOutput.setOnClickListener(this)
       btnVoiceRecognizer.setOnClickListener(this)

       btnTranslate.setOnClickListener(this)

       btnHideShowBottomBar.setOnClickListener(this)

       btnWarningSwapLang.setOnClickListener(this)

       linLayTranslationError.setOnClickListener(this)

       tvlang1.setOnClickListener(this)
       tvlang2.setOnClickListener(this)


       // Initialize the speech recognition launcher
       speechLauncher = registerForActivityResult(
           ActivityResultContracts.StartActivityForResult()) { result ->

           if (result.resultCode == Activity.RESULT_OK) {
               // The recognizer returns its candidate phrases in this list. Only the first is
               // used, and setInputText also starts a translation.
               val spoken = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
               if (!spoken.isNullOrEmpty()) {
                   setInputText(spoken[0])
               }
           }
       }


       // Both helpers read language1 and language2, so they must follow updateLanguageLabels
       // above.
       updateImageRecognizerButton()
       updateVoiceButton()


       // Each edit stops speech, refreshes the copy, play and clear/paste buttons, and hides any
       // error row.
       etInput.addTextChangedListener(object : TextWatcher {
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               updateInputButtons(s.toString())
           }

           override fun afterTextChanged(s: Editable?) {}
       })

       // Puts the input buttons in their empty-input state before any text arrives.
       updateInputButtons("")

       updateBottomBarVisibility()

       resetOutputControls()

   }

    /**
     * Counts the call for the premium offer, then either shows the result, with history and
     * favorite handling, or, for null, tries an offline translation or shows the error row. The
     * parameter shadows the field, which is read below as this.translation.
     */
    fun showTranslation(translation: Translation?) {

        val prefs = premiumOfferManager.prefs

        if (!prefs.getBoolean("never_show_again", false)) {

            // Увеличиваем счетчик переводов
            val count = prefs.getInt("translation_count", 0) + 1
            prefs.edit().putInt("translation_count", count).apply()

            // Проверяем условия показа
            val translationCount = prefs.getInt("translation_count", 0)
            val offerShown = prefs.getBoolean("offer_shown", false)

            // Показываем предложение если прошло 25+ переводов и прошла неделя
            if (translationCount >= 25 && !offerShown) {
                val lastOfferTime = prefs.getLong("last_offer_time", 0)
                val oneWeek = 7 * 24 * 60 * 60 * 1000

                if (System.currentTimeMillis() - lastOfferTime >= oneWeek) {
                    premiumOfferManager.showPremiumOffer()
                }
            }
        }

        linLayTranslationError.visibility = View.GONE
        pbTranslating.visibility = View.GONE
        if (translation != null) {
            // Stored in the activity-scoped view model, so a re-created view can redisplay it from
            // onViewCreated.
            viewModelTranslation.currentTranslation.value = translation

            rateHelper.trackTranslation()

            btnShareOutput.show()
            btnAddRemoveToFavorites.show()
            btnCopyOutput.show()
            btnFullScreen.show()
            btnReport.hide()

            // Play is only ever shown here. resetOutputControls, run from bindViews and
            // translate(), has already hidden it.
            if (language2.isTextToSpeechSupported) {
                btnPlayOutput.show()
            }

            val translatedText = translation.translatedText

            val inputText = etInput.text.toString()
            // When there is no word list and the output equals the input after trimming (for
            // example "Hallo " against "Hallo"), the text came back unchanged. A prompt to swap
            // languages, naming the current source label, is then shown.
            if (translation.words.isEmpty() &&
                inputText.isNotEmpty() &&
                inputText.trim() == translatedText.trim()
            ) {

                btnWarningSwapLang.text = resources.getString(
                    R.string.warning_swap_languages,
                    tvlang1.text
                )
                // Show switch languages reminder
                btnWarningSwapLang.visibility =  View.VISIBLE
            } else {
                btnWarningSwapLang.visibility = View.GONE
            }


            tvOutput.text=translatedText

            // Only new results go to history. Replays from onViewCreated set the field first, so
            // they are not saved again.
            if (this.translation == null) {
                lifecycleScope.launch { viewModelHistory.saveTranslation(translation) }
            }

            // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
            // destroyed before it finishes.
            lifecycleScope.launch {
                loadFavoriteStatus(this@TranslatorFragment, translation)
            }

            // Вывод основной строки или Word По словно
            if (translation.words.isEmpty()) { // словно не онаружено
                // With no word breakdown, the plain text output and its buttons row are shown and
                // the word list is hidden. The else branch does the reverse.
                rlButtonsOutput.visibility =  View.VISIBLE
                rvWords.visibility = View.GONE
                scrollViewOutPut.visibility = View.VISIBLE


            } else {// если словно онаружено
                rlButtonsOutput.visibility = View.GONE
                rvWords.visibility = View.VISIBLE
                scrollViewOutPut.visibility = View.GONE


                LanguageList.getLanguage(requireContext(), translation.sourceLangCode)
                val targetLanguage = LanguageList.getLanguage(requireContext(), translation.targetLangCode)

                // This mutates the items inside translation.words, giving each one the sentence's
                // source text, its language pair and the target language's speech support.
                val wordsList = translation.words.map { word ->
                    word.sourceText = translation.sourceText

                    word.sourceLangCode = translation.sourceLangCode
                    word.targetLangCode = translation.targetLangCode

                    word.targetLangCode =  translation.targetLangCode
                    word.isTtsSupported = targetLanguage.isTextToSpeechSupported
                    word
                }
                val basicWord = WordItem(translation.sourceLangCode, translation.targetLangCode,
                    translation.sourceText, translation.translatedText, targetLanguage.isTextToSpeechSupported)

                // The whole-sentence item goes first, so deduplication by translatedText keeps it
                // over a word with the same translation. Example: sentence "cat" with words "cat"
                // and "kitty" gives two rows, the sentence and "kitty".
                val allItems = listOf(basicWord) + wordsList

                val seen = hashSetOf<String>()
                val uniqueItems = allItems.filter { seen.add(it.translatedText) }

                // wordsAdapter is read from rvWords only after loadWords has returned inside this
                // coroutine.
                lifecycleScope.launch {
                    loadWords(ArrayList(uniqueItems), this@TranslatorFragment, translation)
                    wordsAdapter = rvWords.adapter as WordListAdapter
                }


            }
        } else {
            val prefsHelper = languageManager.prefsHelper
            val langCode1 = prefsHelper.getLangCode1()
            val langCode2 = prefsHelper.getLangCode2()
            val downloadedModels = prefsHelper.getDownloadedModels()
            // Without a result, the offline retry runs only without a connection and when models
            // for both language codes are downloaded; otherwise the error row is shown, and
            // tapping it calls translate() again.
            if (downloadedModels.contains(langCode1) && downloadedModels.contains(langCode2) && languageManager.isOfflineMode()) {
                // The offline retry takes the current input text and the pair from language1 and
                // language2, whose offlineLangCode values select the ML Kit models.
                val text = etInput.text.toString()

                val downloadDialog = OfflineDownloadDialog(requireActivity(), null, null)
                val source = language1
                val target = language2

                val options = TranslatorOptions.Builder()
                    .setSourceLanguage(source.offlineLangCode)
                    .setTargetLanguage(target.offlineLangCode)
                    .build()
                // The ML Kit client holds resources until it is closed. It is closed by the
                // translate complete listener or by the download failure listener.
                val translator = com.google.mlkit.nl.translate.Translation.getClient(options)
                translator.downloadModelIfNeeded()
                    .addOnSuccessListener {
                        // A successful offline result only sets tvOutput. The output actions stay
                        // hidden, and nothing is stored or saved to history.
                        translator.translate(text)
                            .addOnSuccessListener { translatedText -> tvOutput.text = translatedText }
                            .addOnFailureListener { downloadDialog.show() }
                            .addOnCompleteListener { translator.close() }
                    }
                    .addOnFailureListener {
                        pbTranslating.visibility = View.GONE
                        translator.close()
                    }
            }else{
                // The error row is visible and tappable, which routes to translate(). The plain
                // output and the word list are hidden.
                linLayTranslationError.visibility = View.VISIBLE
                scrollViewOutPut.visibility = View.GONE
                rvWords.visibility = View.GONE
                rlButtonsOutput.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reloads both cached languages from languageManager and shows their names. Callers that
     * depend on language-specific buttons still refresh those separately.
     */
    fun updateLanguageLabels() {
        language1 = languageManager.getSourceLanguage()
        language2 = languageManager.getTargetLanguage()

        tvlang1.text = language1.name
        tvlang2.text = language2.name
    }

    /**
     * Reads the first clipboard item as text; if there is none, as the text content behind its
     * URI; failing that, as the URI string of its intent. Anything non-empty goes to setInputText,
     * which also translates.
     */
    fun pasteFromClipboard() {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip: ClipData? = clipboard.primaryClip
        val text = clip?.let {
            val item = it.getItemAt(0)
            item.text ?: run {
                // try uri
                item.uri?.let { uri ->
                    var stream: FileInputStream? = null
                    try {
                        stream = requireActivity().contentResolver.openTypedAssetFileDescriptor(
                            uri, "text/*", null
                        )?.createInputStream()

                        val reader = stream?.let { input ->
                            InputStreamReader(input, "UTF-8")
                        }
                        val builder = StringBuilder(128)
                        val buffer = CharArray(8192)
                        if (reader != null) {
                            while (true) {
                                val len = reader.read(buffer)
                                if (len <= 0) break
                                builder.append(buffer, 0, len)
                            }
                        }
                        builder.toString()
                    } catch (e: FileNotFoundException) {
                        uri.toString()
                    } catch (e: IOException) {
                        Log.w("ClippedData", "Failure loading text", e)
                        e.toString()
                    } finally {
                            // The stream is closed on every path, including after a read failure.
                            try { stream?.close() } catch (e: IOException) { e.printStackTrace() }
                    }
                } ?: item.intent?.toUri(Intent.URI_INTENT_SCHEME) ?: ""
            }.toString()
        } ?: ""

        if (text.isNotEmpty()) {
            setInputText(text.toString())
        } else {
            Toast.makeText(requireContext(), "Clipboard is empty", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reserves a MediaStore image entry and asks the camera app to write the photo to its URI.
     * cameraLauncher deletes that entry if the capture is cancelled.
     */
    fun openCamera() {
        val values = ContentValues().apply {
            put("title", "Sample Title")
            put("description", "Sample description")
        }

        imageUri = requireActivity().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)


        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        cameraLauncher.launch(intent)
    }

    /**
     * Exceptions from launching, such as no activity able to pick images, are only logged.
     */
    fun pickImage() {
        try {
            val gallery = Intent(Intent.ACTION_PICK)
            gallery.type = "image/*"
            galleryLauncher.launch(gallery)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Picks the source side (language1, input text, input button and progress bar) or the target
     * side, then hands text, language code, button and progress bar to the shared
     * TextToSpeechManager.
     */
    fun playAudio(isInput: Boolean) {
        val lang: Language
        val text : String
        val progress : ProgressBar
        val button: FloatingActionButton
        if(isInput){
            lang = language1
            progress = pbLoadingAudioInput
            button = btnPlayInput
            text = etInput.text.toString()
        }else{
            lang = language2
            progress = pbLoadingAudioOutput
            button = btnPlayOutput
            text = tvOutput.text.toString()
        }
        // Empty text returns before the speech manager is used.
        if (text.isEmpty()) return

        TextToSpeechManager.getInstance(requireContext()).play(text, lang.code, button, progress, requireContext())
    }

    /**
     * Needs imageUri to be set by the camera or gallery flow, runs ML Kit text recognition on it,
     * and sends the recognized text through setInputText, which translates it.
     */
    fun recognizeImage() {
        if (imageUri == null) {
            Toast.makeText(requireActivity(), getString(R.string.no_image), Toast.LENGTH_SHORT).show()
            return
        }

        // The recognizer is chosen by language1 alone. It is closed by the complete listener, or
        // in the catch if the image file cannot be opened.
        val recognizer = createTextRecognizer()

        try {
            val inputImage = InputImage.fromFilePath(requireActivity(), imageUri!!)
            recognizer.process(inputImage)
                .addOnSuccessListener {
                    // Task completed successfully
                    var resultText = ""

                    // Each block is appended after a space, so blocks "Hello" and "World" give "
                    // Hello World" with a leading space. No blocks leave an empty string, which
                    // setInputText ignores.
                    for (block in it.textBlocks) {

                        val blockText = block.text
                        resultText = "$resultText $blockText"
                    }

                    setInputText(resultText)
                }
                .addOnFailureListener { _ ->
                    // Task failed with an exception
                    Toast.makeText(requireActivity(), getString(R.string.image_not_read), Toast.LENGTH_SHORT).show()
                }
                .addOnCompleteListener { recognizer.close() }
        }catch (e: IOException){
            e.printStackTrace()
            recognizer.close()
            Toast.makeText(requireActivity(), getString(R.string.image_not_read), Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Applies the HideBottomBar flag to the activity's nav_view and sets the toggle icon to the
     * action a tap will perform next. The safe calls do nothing when the activity has no nav_view.
     */
    fun updateBottomBarVisibility() {
            // ---------- Bottom bar ----------
            val bottomNav = requireActivity()
                .findViewById<BottomNavigationView>(R.id.nav_view)

            if (PrefsStore.getInstance(requireActivity()).prefs
                    .getBoolean("HideBottomBar", false)
            ) {
                bottomNav?.visibility = View.GONE
                btnHideShowBottomBar.setImageResource(R.drawable.ic_show_bottom_bar)
            } else {
                bottomNav?.visibility = View.VISIBLE
                btnHideShowBottomBar.setImageResource(R.drawable.ic_hide_bottom_bar)
            }

    }

    /**
     * Called from the TextWatcher, bindViews and onResume. It also stops speech, so any edit cuts
     * off playback.
     */
    fun updateInputButtons(inputText: String) {
        TextToSpeechManager.getInstance(requireContext()).stop()
        if (inputText.isNotEmpty()) {
            btnCopyInput.show()
            if(language1.isTextToSpeechSupported) {
                btnPlayInput.show()
            }else{
                btnPlayInput.hide()
            }
            // The icon follows the same non-empty test that onClick uses to pick between clearing
            // and pasting, so the icon always matches the action.
            btnCleanPasteInput.setImageResource(R.drawable.ic_clear)
        } else {
            btnCopyInput.hide()
            btnPlayInput.hide()
            btnCleanPasteInput.setImageResource(R.drawable.ic_paste)
        }

        linLayTranslationError.visibility = View.GONE
    }

    /**
     * Shown when either language has a text recognizer, although createTextRecognizer picks its
     * options from language1 only.
     */
    fun updateImageRecognizerButton() {
        if(language1.textRecognizerLanguage == TextRecognizerLanguage.NONE &&
            language2.textRecognizerLanguage == TextRecognizerLanguage.NONE){
            btnImageRecognizer.hide()
        }else{
            btnImageRecognizer.show()
        }


    }

    /**
     * Voice input is tied to language1 because onClick sends language1's speechToTextLangCode to
     * the recognizer.
     */
    fun updateVoiceButton() {

        if(language1.hasSpeechToTextLanguage()){
            btnVoiceRecognizer.visibility = View.VISIBLE
        }else{
            btnVoiceRecognizer.visibility =View.GONE
        }

    }

    /**
     * Empty text is ignored. Otherwise the input is replaced, the cursor is moved to the end and a
     * translation is started. Speech, image and clipboard input all arrive here.
     */
    fun setInputText(text: String) {
        if (text.isEmpty()) return
        etInput.setText(text)
        etInput.setSelection(text.length)
        translate()
    }



    /**
     * onPositive is an empty lambda, so the OK button runs no extra code of its own.
     */
    fun showInfoDialog() {

        val builder = DialogBuilder(requireActivity())
        builder.title = getString(R.string.info_title)
        builder.message = getString(R.string.info_message)
        builder.icon = requireActivity().getDrawable(R.drawable.ic_info)!!

        builder.positiveText = getString(R.string.info_ok)

        builder.onPositive = { }
        builder.show()

    }


    /**
     * Swaps the labels with slide and rotate animations, swaps the stored codes and the cached
     * languages, refreshes the buttons that depend on language1, and retranslates.
     */
    fun swapLanguages() {
        TextToSpeechManager.getInstance(requireContext()).stop()

        // Animate TextViews

        val anim1 = TranslateAnimation(0f, 100f, 0f, 0f)
        anim1.duration = 150
        anim1.fillAfter = true
        tvlang1.startAnimation(anim1)

        val anim2 = TranslateAnimation(0f, -100f, 0f, 0f)
        anim2.duration = 150
        anim2.fillAfter = true
        tvlang2.startAnimation(anim2)

        // обмен текстом
        val first = tvlang1.text.toString()
        val second = tvlang2.text.toString()
        tvlang1.text = second
        tvlang2.text = first

        val anim3 = TranslateAnimation(100f, 0f, 0f, 0f)
        anim3.duration = 150
        anim3.fillAfter = true
        tvlang1.startAnimation(anim3)

        val anim4 = TranslateAnimation(-100f, 0f, 0f, 0f)
        anim4.duration = 150
        anim4.fillAfter = true
        tvlang2.startAnimation(anim4)


        // Animate ImageButton
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_swap)
        btnSwap.startAnimation(rotate)


        // swapLanguagesCode updates the stored pair. language1 and language2 are then exchanged
        // locally instead of being reloaded.
        languageManager.swapLanguagesCode()

        val previousLanguage2 = language2
        val previousLanguage1 = language1
        language2 = previousLanguage1
        language1 = previousLanguage2

        updateVoiceButton()
        updateImageRecognizerButton()

        // Only the non-empty case needs handling here, since with empty input updateInputButtons
        // has already hidden both buttons.
        if(etInput.text.isNotEmpty()) {
            btnCopyInput.show()
            if(language1.isTextToSpeechSupported) {
                btnPlayInput.show()
            }else{
                btnPlayInput.hide()
            }
        }

        // Retranslates in the new direction. With empty input, translate() only stops speech and
        // shuts down the previous executor.
        translate()
    }




    /**
     * Stops speech, retires the previous task and, for non-empty input, hides the keyboard, clears
     * the output and the stored result, then runs a new TranslationTask on its own executor.
     */
    fun translate(){

        TextToSpeechManager.getInstance(requireContext()).stop()

        // The previous task's executor is shut down on every call, even when the new input turns
        // out to be empty.
        translationTask?.let { it.executor.shutdown() }
        val text = etInput.text.toString()

        if(text.isNotEmpty()) {

            // Each call builds a fresh task for the current input and keeps it in translationTask
            // for the next call to retire.
            val task = TranslationTask(this, text, kotlin.jvm.internal.Ref.ObjectRef())
            translationTask = task

            val context = requireActivity()
            try {
                // The keyboard can only be hidden through a window token, so this is skipped while
                // etInput is detached. Failures are logged and do not stop the translation.
                if (etInput.isAttachedToWindow) {
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(etInput.windowToken, 0)
                }
            } catch (e: Exception) {
                Log.e("KeyboardHelper", "Error hiding keyboard", e)
            }

            pbTranslating.visibility = View.VISIBLE

            // Lock Output control
            resetOutputControls()

            //clear output translation
            tvOutput.text = ""

            // Clearing the stored result means a view re-created while the task is still running
            // shows no stale result.
            viewModelTranslation.currentTranslation.value = null

            // task.run executes on the task's executor, so this call returns without waiting for
            // the translation.
            task.executor.execute { task.run() }
        }


    }

    /**
     * Dispatches by view id. Every control wired in bindViews points to this method.
     */
    override fun onClick(v: View?) {
        when(v?.id){

            // Swap languages
            R.id.btnSwap, R.id.tvLanguage1, R.id.tvLanguage2 -> swapLanguages()

            R.id.btnPlayInput -> playAudio(true)

            // Clean and Paste IconsButton
            R.id.btnCleanPasteInput -> {
                // With text, this clears the input, the output, the stored result and the output
                // actions; with empty input it pastes. Clearing fires the TextWatcher, which
                // switches the icon back to paste.
                if (etInput.text.isNotEmpty()) {
                    etInput.setText("")
                    tvOutput.text = ""
                    viewModelTranslation.currentTranslation.value = null
                    resetOutputControls()
                } else {
                    pasteFromClipboard()
                }
            }

            R.id.btnCopyInput -> {
                val context = requireActivity()
                val text = etInput.text
                if (text.isNotEmpty()) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label and the toast both use the copied string. The output copy
                    // below works the same way on tvOutput.
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(context.resources.getString(R.string.copied), text)
                    )
                    Toast.makeText(context, context.resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.btnCopyOutput -> {
                val context = requireActivity()
                val text = tvOutput.text
                if (text.isNotEmpty()) {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(context.resources.getString(R.string.copied), text)
                    )
                    Toast.makeText(context, context.resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
            }

            R.id.btnShareOutput -> {
                val text = tvOutput.text
                if (text.isNotEmpty()) {
                    // Opens the system chooser with the output as plain text, and only when there
                    // is output to share.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    intent.type = "text/plain"
                    requireActivity().startActivity(Intent.createChooser(intent, getString(R.string.share_via)))
                }
            }

            // Speech recognition
            R.id.btnVoiceRecognizer -> {
                TextToSpeechManager.getInstance(requireContext()).stop()
                // The extras use the raw RecognizerIntent key strings with a free-form model, all
                // set to language1's speech code.
                val speechCode = language1.speechToTextLangCode
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.action.RECOGNIZE_SPEECH", speechCode)
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.LANGUAGE", speechCode)
                intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", speechCode)
                intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", speechCode)
                try {
                    speechLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(requireActivity(), getString(R.string.no_speech_recognizer), Toast.LENGTH_SHORT).show()
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.data = Uri.parse("market://details?id=com.google.android.tts")
                    try {
                        startActivity(marketIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No store app either: the message above is all the user gets.
                    }
                }
            }

            R.id.btnTranslate -> translate()

            R.id.btnHideShowBottomBar -> {
                // Flips the stored flag, then updateBottomBarVisibility reads it back and applies
                // it.
                val prefsHelper = PrefsStore.getInstance(requireActivity())
                prefsHelper.putBoolean(
                    "HideBottomBar", !prefsHelper.prefs
                        .getBoolean("HideBottomBar", false)
                )

                updateBottomBarVisibility()

            }

            R.id.btnPlayOutput -> playAudio(false)

            R.id.btnImageRecognizer -> {
                // The camera choice first requests the CAMERA permission, and permissionLauncher
                // then opens the camera or, if refused, the gallery. The gallery choice goes
                // straight to pickImage.
                val dialog = Dialog(requireContext())
                dialog.setContentView(R.layout.dialog_image_source)
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val llCamera = dialog.requireViewById<LinearLayout>(R.id.llCamera)
                val llGallery = dialog.requireViewById<LinearLayout>(R.id.llGallery)
                llCamera.setOnClickListener {
                    dialog.dismiss()
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
                llGallery.setOnClickListener {
                    dialog.dismiss()
                    pickImage()
                }
                dialog.show()
            }

            R.id.btnFullScreen -> {
                // The full screen view opens only when there is output, passing the text under the
                // FullscreenText extra.
                val text = tvOutput.text.toString()
                if (text.isNotEmpty()) {
                    val intent = Intent(requireContext(), FullscreenTextActivity::class.java)
                    intent.putExtra("FullscreenText", text)
                    startActivity(intent)
                }
            }

            R.id.btnReport -> Toast.makeText(requireContext(), getString(R.string.report_sent), Toast.LENGTH_SHORT).show()

            R.id.linLayTranslationError -> translate()

            R.id.btnWarningSwapLang -> {
                // Swapping also retranslates, and showTranslation decides afresh whether the
                // warning applies to the new result.
                swapLanguages()
                btnWarningSwapLang.visibility = View.GONE
            }

            R.id.btnAddRemoveToFavorites -> {
                // Uses the stored current result, which translate() clears, so a tap while a
                // translation is running does nothing.
                val current = viewModelTranslation.currentTranslation.value
                if (current != null) {
                    val favorite = FavoriteMapper.toFavorite(current)
                    lifecycleScope.launch {
                        updateFavoriteIcon(this@TranslatorFragment, favorite)
                    }
                }
            }
        }
    }
}
