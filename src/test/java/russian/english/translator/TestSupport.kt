package russian.english.translator

import android.os.Looper
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's graph with its fragment screens recorded instead of shown. */
@Navigator.Name("fragment")
class RecordingNavigator : Navigator<NavDestination>() {
    /**
     * Registered under the name fragment, it takes the place of the fragment navigator for the
     * app's graph.
     */
    override fun createDestination() = NavDestination(this)
}

/** Shows [fragment] in a plain activity, with a NavController over the app's graph on its view. */
fun <F : Fragment> host(fragment: F): Pair<F, NavHostController> {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    val nav = NavHostController(activity)
    nav.navigatorProvider.addNavigator(RecordingNavigator())
    nav.setGraph(R.xml.mobile_navigation)
    // Set on the fragment's view so findNavController called from the fragment finds this
    // controller.
    Navigation.setViewNavController(fragment.requireView(), nav)
    // One looper round lets work posted while adding the fragment and setting the graph run.
    waitFor { true }
    return fragment to nav
}

/**
 * Runs the main looper, 10 ms of its clock at a time, until [done] holds (database, service and
 * model work finishes on threads of their own).
 */
fun waitFor(done: () -> Boolean) {
    // At most 1000 rounds: 10 s of looper clock and at least 5 s of real time before it gives up.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (done()) return
        // Idling only moves the main looper; the real sleep gives the other threads time to
        // finish.
        Thread.sleep(5)
    }
    throw AssertionError("timed out")
}
