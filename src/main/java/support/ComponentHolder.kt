package support

import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The activity_main binding: the root, the ad container and the bottom navigation. */
class ComponentHolder(
    val root: LinearLayout,
    val adContainer: FrameLayout,
    val navView: BottomNavigationView,
    val kind: Int
)
