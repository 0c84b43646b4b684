/*
 * Starts MainActivity with a stored dark theme and checks three things: the night mode is applied,
 * the bottom navigation switches the nav host between five screens, and closing the activity
 * raises a stored counter by one. Changing the night mode recreates every activity in AppCompat's
 * static delegate list. setUp therefore empties that list by reflection before each test, and the
 * other test classes call the same helper. tearDown restores the follow-system default so later
 * tests start in that mode.
 */
package russian.english.translator

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import russian.english.translator.ui.activity.MainActivity
import russian.english.translator.ui.fragment.DialogFragment
import russian.english.translator.ui.fragment.FavoritesFragment
import russian.english.translator.ui.fragment.HistoryFragment
import russian.english.translator.ui.fragment.SettingsFragment
import russian.english.translator.ui.fragment.TranslatorFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        /**
         * Activities that earlier test classes left running stay in AppCompat's static list and
         * would be re-created by a night-mode change here, in a looper Robolectric has reset.
         */
        fun forgetEarlierActivities() {
            // The field is private and static, so it is opened by reflection and read with a null
            // receiver, then cleared in place.
            val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            field.isAccessible = true
            (field.get(null) as MutableCollection<*>).clear()
        }
    }

    @Before
    fun setUp() = forgetEarlierActivities()

    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun startsWithStoredThemeAndSwitchesScreensThroughBottomNavigation() {
        // Clearing the singleton makes the activity read this test's stored theme rather than an
        // earlier instance's state.
        PrefsStore.instance = null
        val prefs = PrefsStore.getInstance(RuntimeEnvironment.getApplication())
        prefs.putString("app_theme", "DARK")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The stored DARK value is applied as MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        // The primary navigation fragment of the host's child manager is the screen currently
        // shown.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen() is TranslatorFragment)
        val nav = activity.requireViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(View.VISIBLE, nav.visibility)
        val screens = listOf(
            R.id.dialogFragment to DialogFragment::class, R.id.historyFragment to HistoryFragment::class,
            R.id.favoritesFragment to FavoritesFragment::class, R.id.settingsFragment to SettingsFragment::class,
            R.id.translatorFragment to TranslatorFragment::class
        )
        // Setting the selected item navigates, and idling runs the fragment transaction before the
        // type check. The list ends on the translator, so the loop leaves the start screen
        // showing.
        for ((item, type) in screens) {
            nav.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(type.isInstance(screen()))
        }

        // Each close is counted
        val closes = prefs.prefs.getInt("app_launch_count", 0)
        controller.pause().stop().destroy()
        // Pausing, stopping and destroying the activity raises the stored count by exactly one.
        assertEquals(closes + 1, prefs.prefs.getInt("app_launch_count", 0))
    }
}
