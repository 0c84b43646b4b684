package russian.english.translator

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.helper.TextToSpeechManager
import app.prefs.PrefsStore
import app.translate.SettingsViewModel
import app.translate.TranslationViewModel
import app.translate.TranslationViewModel2
import entities.FavoriteItem
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private val prefs get() = PrefsStore.getInstance(app).prefs
    private lateinit var activity: MainActivity
    private lateinit var f: TranslatorFragment

    @Before
    fun reset() {
        PrefsStore.instance = null
        TextToSpeechManager.instance = null
        TranslationService.start()
    }

    @After
    fun restart() {
        TranslationService.start()
    }

    private fun launch(intent: Intent = Intent(app, MainActivity::class.java)) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        f = host.childFragmentManager.primaryNavigationFragment as TranslatorFragment
    }

    /** Runs the main looper until [done] (background work posts back to it). */
    private fun idle(done: () -> Boolean = { true }) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun translate(text: String) {
        f.etInput.setText(text)
        f.btnTranslate.performClick()
        idle { f.pbTranslating.visibility == View.GONE }
    }

    private fun history() = runBlocking { TranslationViewModel2(app).storage.getAll() }

    private fun isFavorite(item: FavoriteItem) = runBlocking { TranslationViewModel(app).exists(item) }

    @Test
    fun translatesSavesToHistoryAndTogglesFavorite() {
        launch()
        val before = history().size
        translate("Я хочу читать")
        assertEquals("I want to read", f.tvOutput.text.toString())
        assertEquals(View.VISIBLE, f.scrollViewOutPut.visibility)
        assertEquals(View.GONE, f.btnWarningSwapLang.visibility)
        idle { history().size == before + 1 }
        assertEquals("Я хочу читать", history().first().text1)

        val favorite = FavoriteItem(0, "ru", "en", "Я хочу читать", "I want to read", 0)
        f.btnAddRemoveToFavorites.performClick()
        idle { isFavorite(favorite) }
        assertTrue(f.isInitialized)
        f.btnAddRemoveToFavorites.performClick()
        idle { !isFavorite(favorite) }
        assertFalse(f.isInitialized)

        // An empty input starts nothing and leaves the result
        translate("")
        assertEquals("I want to read", f.tvOutput.text.toString())
        assertEquals(before + 1, history().size)
    }
}
