/*
 * Drives OfflineDownloadDialog through two starts. On the first, the user is asked and accepts the
 * download. On the second, the dialog reports the downloaded languages and offers the language
 * screen. setUp clears the PrefsStore singleton and builds a fresh activity, so the question flag
 * starts unset. Work that finishes off the main thread is waited for with waitFor, which idles the
 * looper until a condition holds.
 */
package dialog

import russian.english.translator.waitFor
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import app.prefs.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import russian.english.translator.R
import russian.english.translator.ui.activity.LanguageSelectionActivity

@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        PrefsStore.instance = null
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun downloadRecordsLanguagesAndLocksSwitchThenShowsDownloadedWithTheDownloadScreen() {
        // Fetched after setUp cleared the singleton, so it is built over this activity.
        val prefs = PrefsStore.getInstance(activity)
        val tab = LinearLayout(activity).apply { visibility = View.GONE }
        val switch = SwitchCompat(activity)

        // The question, answered with Download
        OfflineDownloadDialog(activity, tab, switch).show()
        // The flag is stored as soon as the question shows, before any answer is given.
        assertTrue(prefs.prefs.getBoolean("DownloadQuestionShowed", false))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download finishes asynchronously. Only then is the switch turned on, and it is left
        // disabled.
        waitFor { switch.isChecked }
        assertTrue(switch.isChecked)
        assertFalse(switch.isEnabled)
        assertTrue(prefs.prefs.getBoolean("OfflineFileDownloaded", false))
        // Model codes are stored in the order ru, en. The second dialog shows them as "Russian,
        // English".
        assertEquals(listOf("ru", "en"), prefs.getDownloadedModels())
        // The progress row is gone and the tab is hidden again
        assertEquals(View.GONE, tab.visibility)
        assertEquals(0, tab.childCount)

        // A second start shows the downloaded state instead of the question
        OfflineDownloadDialog(activity, null, null).show()
        assertEquals(
            activity.getString(R.string.offline_downloaded, "Russian, English"),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        )
        // Its second button opens the language screen in download mode
        val download = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.title_download_language), download.text.toString())
        download.performClick()
        // One 10 ms idle pass runs the work that the click posted.
        waitFor { true }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LanguageSelectionActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("download_mode", false))
    }
}
