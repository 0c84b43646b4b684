/*
 * Tests the Settings rows against the preferences stored in PrefsStore and against what each row
 * displays. Each test gets a fresh screen, because the fields are created per test instance.
 * pick() opens a row's list dialog and clicks the option with the matching title. The @After hook
 * resets the default night mode, a process-wide setting the theme test changes, so it does not
 * carry into later tests.
 */
import russian.english.translator.waitFor
import russian.english.translator.host
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore
import app.translate.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import russian.english.translator.R
import russian.english.translator.ui.fragment.SettingsFragment

/** The Settings screen: each row does what it names. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val screen = host(SettingsFragment()).first
    private val activity = screen.requireActivity()
    /**
     * _binding is read once; each row and switch below comes from it.
     */
    private val binding = screen._binding!!
    private val prefs = PrefsStore.getInstance(activity).prefs

    @After
    fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** Opens [row]'s list dialog and picks [label]. */
    private fun pick(row: View, label: String) {
        row.performClick()
        val rows = ShadowDialog.getLatestDialog().requireViewById<RecyclerView>(R.id.recyclerView)
        // The dialog's options bind after layout, so this waits for rows before searching them.
        waitFor { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.option_title).text == label }.performClick()
    }

    @Test
    fun darkThemeIsStoredShownAndApplied() {
        pick(binding.layoutTheme, "Dark")
        // The theme is stored as DARK but shown as Dark, and it is applied as MODE_NIGHT_YES.
        assertEquals("DARK", prefs.getString("app_theme", null))
        assertEquals("Dark", binding.tvTheme.text)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun textSizeIsStoredAndReachesTheTranslatorAtOnce() {
        pick(binding.layoutTextSize, "Large")
        // Large is 22 sp. The activity-scoped SettingsViewModel holds the same value, so a
        // translator sharing this activity sees it without a reload.
        assertEquals(22f, prefs.getFloat("text_size", 0f))
        assertEquals(22f, ViewModelProvider(activity)[SettingsViewModel::class.java].textSize.value)
        assertEquals("Large", binding.tvTextSize.text)
    }

    @Test
    fun playbackSpeedIsStoredAndItsSamplePlays() {
        // Registers media info for the slow sample's resource URI, so the shadow player can load
        // that source.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${activity.packageName}/${R.raw.sample_slow}"),
            ShadowMediaPlayer.MediaInfo(500, 0)
        )
        var sample: ShadowMediaPlayer? = null
        // Captures the shadow of the player that picking the speed creates, so its state can be
        // checked.
        ShadowMediaPlayer.setCreateListener { _, shadow -> sample = shadow }
        activity.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        pick(binding.layoutAudioSpeed, "Slow")
        // Slow is stored as 0.75, while the row shows the label.
        assertEquals(0.75f, prefs.getFloat("playSpeed", 0f))
        assertEquals("Slow", binding.tvAudioSpeed.text)
        assertEquals(ShadowMediaPlayer.State.STARTED, sample!!.state)
    }

    @Test
    fun eachSwitchAndItsRowFlipTheStoredFlag() {
        // The row click turns each flag on and checks its switch; clicking the switch turns both
        // off. Each default is the opposite of the expected value, so a missing key fails.
        for ((row, switch, key) in listOf(
            Triple(binding.layoutShowKeyboard, binding.switchKeyboard, "ShowKeyboard"),
            Triple(binding.layoutClipboardSearch, binding.switchClipboard, "ClipboardSearch"),
            Triple(binding.layoutDialogAutoPlay, binding.switchDialog, "AutoPlayEnabled")
        )) {
            row.performClick()
            assertTrue(key, prefs.getBoolean(key, false) && switch.isChecked)
            switch.performClick()
            assertFalse(key, prefs.getBoolean(key, true) || switch.isChecked)
        }
    }

    @Test
    fun offlineRowDownloadsAndLocksTheSwitchOn() {
        binding.layoutOfflineTranslation.performClick()
        // The download finishes asynchronously; the stored flag marks completion. The switch then
        // stays checked and is disabled.
        waitFor { prefs.getBoolean("OfflineFileDownloaded", false) }
        assertTrue(binding.switchOffline.isChecked)
        assertFalse(binding.switchOffline.isEnabled)
    }

    @Test
    fun otherRowsOpenWhatTheyName() {
        binding.layoutFeedback.performClick()
        // Feedback and refund policy each open an alert dialog, identified by its title.
        assertEquals(activity.getString(R.string.rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        binding.layoutRefundPolicy.performClick()
        assertEquals("Refund policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        val started = shadowOf(activity)
        binding.layoutPrivacyPolicy.performClick()
        // The privacy policy row starts no activity here.
        assertNull(started.nextStartedActivity)
        binding.layoutShareApp.performClick()
        // Share starts a chooser; the wrapped send intent's EXTRA_TEXT contains the package name.
        val shared = started.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
        // The include's text view opens LanguageSelectionActivity with language_number 1, and its
        // root opens it with 2.
        for ((number, row) in listOf(1 to binding.languageInclude.text, 2 to binding.languageInclude.root)) {
            row.performClick()
            val intent = started.nextStartedActivity
            assertEquals("russian.english.translator.ui.activity.LanguageSelectionActivity", intent.component!!.className)
            assertEquals(number, intent.getIntExtra("language_number", 0))
        }
    }
}
