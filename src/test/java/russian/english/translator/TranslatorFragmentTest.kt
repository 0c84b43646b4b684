/*
 * End-to-end tests of TranslatorFragment running inside a real MainActivity, covering translation,
 * history and favorites, language swaps, failure and retry, the dictionary word list, text tools,
 * preferences, startup intents, prompts, voice, image and speech input, and offline models. Before
 * each test the PrefsStore and TextToSpeechManager singletons are cleared, TranslationService is
 * started and AppCompat's activity list is emptied. After each test the service is started again,
 * because some tests stop it. launch builds the activity and finds the current TranslatorFragment,
 * translate types and clicks, and waitFor pumps the looper until the asynchronous result has
 * arrived.
 */
package russian.english.translator

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.helper.TextToSpeechManager
import app.prefs.PrefsStore
import app.translate.SettingsViewModel
import app.translate.FavoritesViewModel
import app.translate.HistoryViewModel
import entities.FavoriteItem
import kotlinx.coroutines.runBlocking
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.speech.RecognizerIntent
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import model.Translation
import androidx.lifecycle.ViewModelProvider
import app.ui.list.WordViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import russian.english.translator.ui.activity.FullscreenTextActivity
import russian.english.translator.ui.activity.MainActivity
import russian.english.translator.ui.fragment.TranslatorFragment
import translation.service.TranslationService

@RunWith(RobolectricTestRunner::class)
class TranslatorFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each read goes through getInstance, so it sees the PrefsStore rebuilt after reset cleared
     * the singleton.
     */
    private val prefs get() = PrefsStore.getInstance(app).prefs
    private lateinit var activity: MainActivity
    private lateinit var fragment: TranslatorFragment

    @Before
    fun reset() {
        PrefsStore.instance = null
        TextToSpeechManager.instance = null
        TranslationService.start()
        // Empties AppCompat's activity list, so activities left by earlier tests aren't recreated
        // during this one.
        MainActivityTest.forgetEarlierActivities()
    }

    @After
    fun restart() {
        TranslationService.start()
    }

    /**
     * Defaults to a plain launch. Tests pass SEND or PROCESS_TEXT intents to check how text
     * arriving at startup is handled.
     */
    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // onResume's delayed input refresh (it stops any playback) runs first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // Looked up after the idle, once the nav host has created its start screen.
        fragment = host.childFragmentManager.primaryNavigationFragment as TranslatorFragment
    }

    /** Types [text] and translates it, waiting until the progress bar is hidden again. */
    private fun translate(text: String) {
        fragment.etInput.setText(text)
        fragment.btnTranslate.performClick()
        // The progress bar goes back to GONE when the attempt ends, whether it produced a result
        // or the error row. For an empty input it never shows, so the first pass returns.
        waitFor { fragment.pbTranslating.visibility == View.GONE }
    }

    /**
     * getAll suspends, hence runBlocking. A new view model is built per call, and the read goes to
     * storage.
     */
    private fun history() = runBlocking { HistoryViewModel(app).storage.getAll() }

    private fun isFavorite(item: FavoriteItem) = runBlocking { FavoritesViewModel(app).exists(item) }

    @Test
    fun translatesSavesToHistoryAndTogglesFavorite() {
        launch()
        val before = history().size
        translate("Я хочу читать")
        assertEquals("I want to read", fragment.tvOutput.text.toString())
        assertEquals(View.VISIBLE, fragment.scrollViewOutPut.visibility)
        assertEquals(View.GONE, fragment.btnWarningSwapLang.visibility)
        // The history row is written asynchronously, hence the wait for the count to grow by one.
        // first() is the newest row.
        waitFor { history().size == before + 1 }
        assertEquals("Я хочу читать", history().first().text1)
        // The input has the screen's one watcher
        assertEquals(1, shadowOf(fragment.etInput).watchers.count { it.javaClass.enclosingClass == TranslatorFragment::class.java })

        // Back from another screen the result shows again and is not saved again
        val nav = activity.requireViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.historyFragment
        waitFor { true }
        nav.selectedItemId = R.id.translatorFragment
        waitFor { true }
        // Navigating back creates a new fragment instance, so the field is re-read from the nav
        // host's manager.
        fragment = fragment.parentFragmentManager.primaryNavigationFragment as TranslatorFragment
        assertEquals("I want to read", fragment.tvOutput.text.toString())
        // Forty rounds of idling and sleeping give any extra save time to land before the count is
        // checked again.
        repeat(40) { waitFor { true }; Thread.sleep(10) }
        assertEquals(before + 1, history().size)

        val favorite = FavoriteItem(0, "ru", "en", "Я хочу читать", "I want to read", 0)
        fragment.btnAddRemoveToFavorites.performClick()
        // The first click stores the current ru→en pair as a favorite, and the second click
        // removes it. Each change is awaited through storage.
        waitFor { isFavorite(favorite) }
        assertTrue(fragment.isFavorite)
        fragment.btnAddRemoveToFavorites.performClick()
        waitFor { !isFavorite(favorite) }
        assertFalse(fragment.isFavorite)

        // An empty input starts nothing and leaves the result
        translate("")
        assertEquals("I want to read", fragment.tvOutput.text.toString())
        assertEquals(before + 1, history().size)

        // A translation opened from elsewhere is shown, in its languages, and not saved again
        fragment.findNavController().navigate(R.id.translatorFragment, bundleOf("translation" to Translation("en", "ru", "yes", "да")))
        waitFor { true }
        fragment = fragment.parentFragmentManager.primaryNavigationFragment as TranslatorFragment
        assertEquals("yes", fragment.etInput.text.toString())
        assertEquals("да", fragment.tvOutput.text.toString())
        assertEquals("English", fragment.tvlang1.text.toString())
        assertEquals(before + 1, history().size)
    }

    @Test
    fun unknownWordShowsSwapWarningAndLanguageLabelsSwap() {
        launch()
        translate("thanks")
        // "thanks" was sent as Russian. The warning appears, filled with "Russian", the source
        // language in force.
        assertEquals(View.VISIBLE, fragment.btnWarningSwapLang.visibility)
        assertEquals(activity.getString(R.string.warning_swap_languages, "Russian"), fragment.btnWarningSwapLang.text.toString())
        // The click swaps the languages, stores en as the first code and translates again, giving
        // "спасибо".
        fragment.btnWarningSwapLang.performClick()
        waitFor { fragment.pbTranslating.visibility == View.GONE }
        assertEquals(View.GONE, fragment.btnWarningSwapLang.visibility)
        assertEquals("English", fragment.tvlang1.text.toString())
        assertEquals("en", PrefsStore.getInstance(app).getLangCode1())
        assertEquals("спасибо", fragment.tvOutput.text.toString())

        // A language label swaps the languages too and translates the input the other way
        fragment.tvlang2.performClick()
        waitFor { fragment.pbTranslating.visibility == View.GONE }
        assertEquals("Russian", fragment.tvlang1.text.toString())
        assertEquals("English", fragment.tvlang2.text.toString())
        // The stored first code follows the labels back to ru.
        assertEquals("ru", PrefsStore.getInstance(app).getLangCode1())
        assertEquals("thanks", fragment.tvOutput.text.toString())
    }

    @Test
    fun serviceDownShowsErrorRowAndRetryTranslates() {
        launch()
        // With the service stopped the request fails, and the error row is shown instead of a
        // result.
        TranslationService.stop()
        translate("спасибо")
        assertEquals(View.VISIBLE, fragment.linLayTranslationError.visibility)
        TranslationService.start()
        // The error row is itself the retry control. With the service back, it translates the same
        // input.
        fragment.linLayTranslationError.performClick()
        waitFor { fragment.pbTranslating.visibility == View.GONE }
        assertEquals(View.GONE, fragment.linLayTranslationError.visibility)
        assertEquals("thank you", fragment.tvOutput.text.toString())

        // Online, downloaded models leave the failure shown too
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The active network is given the INTERNET capability, so the connectivity check sees the
        // device online while both models are recorded as downloaded.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        PrefsStore.getInstance(app).putCodes("downloaded_languages", listOf("ru", "en"))
        TranslationService.stop()
        translate("да")
        assertEquals(View.VISIBLE, fragment.linLayTranslationError.visibility)
    }

    @Test
    fun dictionaryTermsShowAsWordListWithFavoriteToggle() {
        launch()
        translate("привет")
        // A dictionary hit shows the word list and hides the plain output.
        assertEquals(View.VISIBLE, fragment.rvWords.visibility)
        assertEquals(View.GONE, fragment.scrollViewOutPut.visibility)
        waitFor { fragment.rvWords.adapter != null }
        // RecyclerView creates holders only after layout. Measuring and laying it out by hand
        // makes position 1 findable.
        fragment.rvWords.measure(0, 0)
        fragment.rvWords.layout(0, 0, 1000, 2000)
        // The whole sentence first, then the terms without the repeated "hello"
        assertEquals(listOf("hello", "hi"), fragment.wordsAdapter!!.words.map { it.word.translatedText })
        val row = fragment.rvWords.findViewHolderForAdapterPosition(1) as WordViewHolder
        // Clicking row 1's expand icon stores привет→hi as a favorite, and the adapter then marks
        // that row as one.
        row.expandIcon.performClick()
        waitFor { isFavorite(FavoriteItem(0, "ru", "en", "привет", "hi", 0)) }
        assertTrue(fragment.wordsAdapter!!.words[1].isFavorite)
    }

    @Test
    fun textTools() {
        launch()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("", "спасибо"))
        // Paste into the empty input translates the clipboard
        fragment.btnCleanPasteInput.performClick()
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("спасибо", fragment.etInput.text.toString())
        assertEquals("thank you", fragment.tvOutput.text.toString())

        fragment.btnCopyOutput.performClick()
        assertEquals("thank you", clipboard.primaryClip!!.getItemAt(0).text.toString())
        fragment.btnCopyInput.performClick()
        assertEquals("спасибо", clipboard.primaryClip!!.getItemAt(0).text.toString())

        fragment.btnShareOutput.performClick()
        // Sharing starts a chooser whose EXTRA_INTENT carries the output text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("thank you", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString())

        fragment.btnFullScreen.performClick()
        val full = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenTextActivity::class.java.name, full.component!!.className)
        // The started intent is replayed into a real FullscreenTextActivity, to check that it
        // shows the output and that its close button finishes it.
        val screen = Robolectric.buildActivity(FullscreenTextActivity::class.java, full).setup().get()
        assertEquals("thank you", screen.requireViewById<TextView>(R.id.text_view_fullscreen).text.toString())
        screen.requireViewById<View>(R.id.fab_close_view).performClick()
        assertTrue(screen.isFinishing)

        // With text the same button clears
        fragment.btnCleanPasteInput.performClick()
        assertEquals("", fragment.etInput.text.toString())
        // Both the input and the output end up empty.
        assertEquals("", fragment.tvOutput.text.toString())
    }

    @Test
    fun bottomBarAndKeyboardFollowPreferences() {
        // commit writes synchronously, so the flag is in place before launch reads it.
        prefs.edit().putBoolean("ShowKeyboard", true).commit()
        launch()
        assertTrue(fragment.etInput.hasFocus())
        // With ShowKeyboard on, the input has focus and the soft keyboard is open at start.
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        val nav = activity.requireViewById<BottomNavigationView>(R.id.nav_view)
        // Each click flips the bar and stores the new state under HideBottomBar. The two checks
        // use opposite defaults, so a missing key cannot pass either one.
        fragment.btnHideShowBottomBar.performClick()
        assertEquals(View.GONE, nav.visibility)
        assertTrue(prefs.getBoolean("HideBottomBar", false))
        fragment.btnHideShowBottomBar.performClick()
        assertEquals(View.VISIBLE, nav.visibility)
        assertFalse(prefs.getBoolean("HideBottomBar", true))
    }

    @Test
    fun startupTasksFillSharedSelectedAndClipboardText() {
        // A SEND intent's EXTRA_TEXT becomes the input and is translated at start.
        launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "спасибо"))
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("thank you", fragment.tvOutput.text.toString())

        // Each launch builds a new activity. PROCESS_TEXT is handled the same way, through
        // EXTRA_PROCESS_TEXT.
        launch(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "да"))
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("yes", fragment.tvOutput.text.toString())

        // With ClipboardSearch on, a plain launch reads the clipboard and translates "нет" to
        // "no".
        prefs.edit().putBoolean("ClipboardSearch", true).commit()
        app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", "нет"))
        launch()
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("no", fragment.tvOutput.text.toString())
    }

    @Test
    fun ratingAndPremiumOfferFollowTheTranslationCount() {
        // The counters start close to their thresholds. The first translation here brings the
        // rating dialog, and the second takes translation_count from 23 to 25, which brings the
        // offer.
        prefs.edit().putInt("rate_translation_count", 9).putInt("translation_count", 23).commit()
        launch()
        translate("да")
        assertEquals(activity.getString(R.string.rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        ShadowAlertDialog.reset()
        translate("нет")
        // The 25th translation brings the offer; "later" lets it come again a week on
        val offer = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.premium_title), shadowOf(offer).title)
        // After the positive button, offer_shown is stored false, and an immediate relaunch shows
        // no offer.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        assertFalse(prefs.getBoolean("offer_shown", true))
        ShadowAlertDialog.reset()
        launch()
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title })
        // Eight days is 691,200,000 ms. Moving last_offer_time back by that much, past the week,
        // makes the next launch show the offer again.
        prefs.edit().putLong("last_offer_time", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).commit()
        launch()
        assertEquals(activity.getString(R.string.premium_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun textSizeFollowsSettings() {
        prefs.edit().putFloat("text_size", 24f).commit()
        launch()
        // textSize is in pixels, so the expected sp values are converted with the display metrics.
        fun sp(size: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.resources.displayMetrics)
        assertEquals(sp(24f), fragment.etInput.textSize, 0.1f)
        // Setting the activity-scoped SettingsViewModel's LiveData changes the fragment's text
        // size without a relaunch.
        ViewModelProvider(activity)[SettingsViewModel::class.java].textSize.value = 30f
        assertEquals(sp(30f), fragment.tvOutput.textSize, 0.1f)
    }

    @Test
    fun voiceInputFillsAndTranslates() {
        launch()
        fragment.btnVoiceRecognizer.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        // The recognizer language follows the source language: ru is sent as ru-RU.
        assertEquals("ru-RU", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("спасибо"))
        // receiveResult answers the pending request with a result list. "спасибо" becomes the
        // input and is translated.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("thank you", fragment.tvOutput.text.toString())

        // Without a recognizer or a store app a message says so
        shadowOf(app).checkActivities(true)
        fragment.btnVoiceRecognizer.performClick()
        assertEquals(activity.getString(R.string.no_speech_recognizer), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun galleryPictureTextIsRecognizedAndTranslated() {
        // A 600×150 white image with HELLO drawn in black, 64-point sans-serif, written to a
        // temporary PNG.
        val image = BufferedImage(600, 150, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            paint = java.awt.Color.WHITE; fillRect(0, 0, 600, 150)
            paint = java.awt.Color.BLACK; font = Font(Font.SANS_SERIF, Font.PLAIN, 64); drawString("HELLO", 40, 100)
        }
        val file = File.createTempFile("ocr", ".png").also { ImageIO.write(image, "png", it) }
        launch()
        fragment.btnImageRecognizer.performClick()
        // The source dialog's gallery row starts an ACTION_PICK request for a result.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.llGallery).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Recognition and the translation it triggers both finish off the main thread, and the
        // wait covers both. trim drops any whitespace around the recognized text.
        waitFor { fragment.etInput.text.contains("HELLO") && fragment.pbTranslating.visibility == View.GONE }
        assertEquals("HELLO", fragment.etInput.text.toString().trim())

        // A cancelled pick does not recognize the earlier picture again
        fragment.btnImageRecognizer.performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.llGallery).performClick()
        // A cancelled pick returns no data. The screen then toasts no_image.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(activity.getString(R.string.no_image), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playInputAloud() {
        // Registers a 300 ms media entry with no preparation delay for the cache file that
        // playback uses, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(File(app.cacheDir, "speech.mp3").path), ShadowMediaPlayer.MediaInfo(300, 0)
        )
        launch()
        fragment.etInput.setText("спасибо")
        fragment.btnPlayInput.performClick()
        // The audio spinner shows while speech is fetched and hides once playback is set up.
        assertEquals(View.VISIBLE, fragment.pbLoadingAudioInput.visibility)
        waitFor { fragment.pbLoadingAudioInput.visibility == View.GONE }
        assertTrue(File(app.cacheDir, "speech.mp3").length() > 44)
        // No speech-unavailable dialog was shown along the way.
        assertFalse(TextToSpeechManager.getInstance(app).unavailableDialogShown)
    }

    @Test
    fun offlineStartAsksForModelsAndTranslatesWithThem() {
        // A null active network info makes the device appear offline. The first start then stores
        // DownloadQuestionShowed and shows the offline dialog.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        assertTrue(prefs.getBoolean("DownloadQuestionShowed", false))
        assertEquals(activity.getString(R.string.offline_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        PrefsStore.getInstance(app).putCodes("downloaded_languages", listOf("ru", "en"))
        // With both models recorded as downloaded, translation succeeds even with the service
        // stopped.
        TranslationService.stop()
        translate("спасибо")
        waitFor { fragment.tvOutput.text.isNotEmpty() }
        assertEquals("thank you", fragment.tvOutput.text.toString())
    }
}
