/*
 * Robolectric tests for the language picker screen. Each test resets the cached PrefsStore,
 * optionally seeds stored codes, and launches LanguageSelectionActivity with intent extras. It
 * then clicks rows found by their displayed name and checks the stored language slots, the recent
 * list, the downloaded models and whether the activity finishes. Rows are only searchable after
 * the list helper forces a measure and layout. Download results arrive asynchronously, so those
 * tests poll with waitFor.
 */
package russian.english.translator.ui.activity

import russian.english.translator.waitFor
import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import russian.english.translator.R

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionActivityTest {
    private lateinit var prefs: PrefsStore

    @Before
    fun setUp() {
        // Dropping the cached instance makes getInstance build a new store for this test's
        // application, so codes saved by an earlier test are not read back here.
        PrefsStore.instance = null
        prefs = PrefsStore.getInstance(RuntimeEnvironment.getApplication())
    }

    private fun launch(vararg extras: Pair<String, Any>): LanguageSelectionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity::class.java)
        // Only Int and Boolean extras are supported; any other value type fails the cast with a
        // ClassCastException.
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as Boolean) }
        // setup() runs the activity through create, start and resume, so its views exist before
        // the test reads them.
        return Robolectric.buildActivity(LanguageSelectionActivity::class.java, intent).setup().get()
    }

    private fun list(activity: LanguageSelectionActivity): RecyclerView {
        return activity.requireViewById<RecyclerView>(R.id.language_recycler_view).apply {
            // A RecyclerView creates child rows only after measure and layout. The fixed 480x4000
            // px box lets every row that fits in that height become a child for childCount and
            // getChildAt.
            measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            layout(0, 0, 480, 4000)
        }
    }

    /** The first row (recent rows come first) showing the language name. */
    private fun row(activity: LanguageSelectionActivity, name: String): View {
        val list = list(activity)
        // Rows without an action image are skipped. If no row matches, first throws
        // NoSuchElementException rather than returning null.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<View>(R.id.language_action_image) != null && it.requireViewById<TextView>(R.id.language_name_text).text == name }
    }

    @Test
    fun pickingForSlot1TheLanguageOfSlot2SwapsThemAndFinishes() {
        // Slot 1 starts as "ru" and slot 2 as "en". Picking English, already in slot 2, gives slot
        // 1 "en" and moves "ru" to slot 2.
        val activity = launch("language_number" to 1)
        assertEquals("First language", activity.requireViewById<TextView>(R.id.title_text_view).text.toString())
        row(activity, "English").performClick()
        assertEquals("en", prefs.getLangCode1())
        assertEquals("ru", prefs.getLangCode2())
        assertEquals(listOf("en"), prefs.getCodes("recent_languages"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun searchNarrowsTheListAndTheRecentOnes() {
        // The seeded recent "ru" gives the list a recent section before the full list.
        prefs.putCodes("recent_languages", listOf("ru"))
        val activity = launch("language_number" to 2)
        activity.requireViewById<EditText>(R.id.search_edit_text).setText("ENG")
        val list = list(activity)
        // Only the "all languages" header and English: Russian's recent section is filtered away
        assertEquals(2, list.adapter!!.itemCount)
        // Child 0 is the header, so English is child 1.
        assertEquals("English", list.getChildAt(1).requireViewById<TextView>(R.id.language_name_text).text)
    }

    @Test
    fun aSixthPickDropsTheOldestRecent() {
        prefs.putCodes("recent_languages", listOf("de", "es", "fr", "it", "uk"))
        val activity = launch("language_number" to 2)
        row(activity, "Chinese (Simplified)").performClick()
        // The new pick goes to the front and the list stays at five. With five stored, "uk" at the
        // end is dropped.
        assertEquals(listOf("zh-CN", "de", "es", "fr", "it"), prefs.getCodes("recent_languages"))
        // Slot 1 keeps "ru" because the pick was for slot 2.
        assertEquals("ru", prefs.getLangCode1())
        assertEquals("zh-CN", prefs.getLangCode2())
    }

    @Test
    fun aRecentEntryCanBeRemoved() {
        prefs.putCodes("recent_languages", listOf("de", "fr"))
        val activity = launch("language_number" to 1)
        // The count is taken first so the check below can show exactly one row went away.
        val itemsBefore = list(activity).adapter!!.itemCount
        // Recent rows come first, so this is German's recent row, and its action image is the
        // remove control.
        row(activity, "German").requireViewById<View>(R.id.language_action_image).performClick()
        assertEquals(listOf("fr"), prefs.getCodes("recent_languages"))
        assertEquals(itemsBefore - 1, list(activity).adapter!!.itemCount)
        // Removing a recent does not select a language, so the screen stays open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun downloadModeDownloadsAChosenModelListsItDownloadedThenShowsTheNotice() {
        val activity = launch("download_mode" to true)
        assertEquals("Download a language", activity.requireViewById<TextView>(R.id.title_text_view).text.toString())
        row(activity, "German").performClick()
        // The progress view shows as soon as the tap is handled, before the model is recorded as
        // downloaded.
        assertEquals(View.VISIBLE, row(activity, "German").requireViewById<View>(R.id.language_progress).visibility)
        waitFor { prefs.getDownloadedModels().isNotEmpty() }
        assertEquals(listOf("de"), prefs.getDownloadedModels())
        // The row is looked up again after the download, since the list may have rebound its rows.
        val german = row(activity, "German")
        assertEquals(View.GONE, german.requireViewById<View>(R.id.language_progress).visibility)
        val icon = german.requireViewById<ImageView>(R.id.language_action_image)
        assertEquals(R.drawable.ic_language_downloaded, shadowOf(icon.drawable).createdFromResId)

        // Downloaded now: a second tap shows the notice instead of downloading again
        german.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("de"), prefs.getDownloadedModels())
    }

    @Test
    fun fromHomePageDownloadsBothCurrentLanguages() {
        // No row is tapped: with from_home_page set, launching alone starts the downloads of both
        // current slot languages.
        launch("download_mode" to true, "from_home_page" to true)
        waitFor { prefs.getDownloadedModels().size == 2 }
        assertEquals(setOf("ru", "en"), prefs.getDownloadedModels().toSet())
    }
}
