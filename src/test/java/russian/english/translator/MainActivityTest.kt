package russian.english.translator

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import russian.english.translator.ui.activity.MainActivity
import russian.english.translator.ui.fragment.TranslatorFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithStoredThemeAndTranslatorScreen() {
        PrefsStore.instance = null
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).putString("app_theme", "DARK")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is TranslatorFragment)
        val nav = activity.requireViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(View.VISIBLE, nav.visibility)
        controller.pause().stop().destroy()
        assertEquals(1, PrefsStore.getInstance(activity).prefs.getInt("app_launch_count", 0))
    }
}
