import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import russian.english.translator.R

/** The app's graph with its fragment screens recorded instead of shown. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** Shows [fragment] in a plain activity, with a NavController over the app's graph on its view. */
fun <F : Fragment> host(fragment: F): Pair<F, NavHostController> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    val nav = NavHostController(activity)
    nav.navigatorProvider.addNavigator(RecordingNavigator())
    nav.setGraph(R.xml.mobile_navigation)
    Navigation.setViewNavController(fragment.requireView(), nav)
    waitFor { true }
    return fragment to nav
}

/** Runs the main looper until [done] holds (database work finishes on Room's own threads). */
fun waitFor(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}
