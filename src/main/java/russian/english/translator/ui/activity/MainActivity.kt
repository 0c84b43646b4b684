/*
 * Hosts the app's bottom-navigation screens and a banner ad area. onCreate applies the stored
 * theme, binds the layout by hand and throws if a required view is missing. It then links the
 * bottom navigation to the nav host. The ads manager is created only once the Mobile Ads SDK has
 * initialised, so the lifecycle methods do no ad work while it is still null. onDestroy releases
 * the shared text-to-speech instance and counts a launch only when the activity is truly closing.
 */
package russian.english.translator.ui.activity

import app.ads.AdsManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.prefs.PrefsStore
import app.helper.TextToSpeechManager
import russian.english.translator.R
import support.ComponentHolder
import settings.AppTheme

class MainActivity : AppCompatActivity() {

    private var adsManager: AdsManager? = null
    private lateinit var binding: ComponentHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prefsManager = PrefsStore.getInstance(this)
        // A missing value falls back to SYSTEM here. An unknown name makes valueOf throw
        // IllegalArgumentException, which is caught below and also gives SYSTEM.
        val themePref = prefsManager.prefs.getString("app_theme", "SYSTEM") ?: "SYSTEM"
        val theme = try {
            AppTheme.valueOf(themePref)
        } catch (e: IllegalArgumentException) {
            AppTheme.SYSTEM
        }
        // setDefaultNightMode is process-wide in AppCompat, so this choice applies to every
        // activity, not only this one.
        when (theme) {
            AppTheme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            AppTheme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            AppTheme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }

        // Binds the main layout, failing on the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // missingId always holds the view currently being checked, so the exception names the
        // first one not found. For example, an absent progressBar gives a message naming
        // progressBar.
        var missingId = R.id.adContainer
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.adContainer)
        if (adContainer != null) {
            val root = view as LinearLayout
            missingId = R.id.progressBar
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.progressBar) != null) {
                missingId = R.id.nav_host_fragment_activity_main
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment_activity_main) != null) {
                    val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.nav_view)
                    if (bottomNav != null) {
                        binding = ComponentHolder(root, adContainer, bottomNav, 20)
                        setContentView(root)

                        // The manager is built inside the initialisation callback, so adsManager
                        // stays null until the SDK reports back.
                        MobileAds.initialize(this) {
                            adsManager = AdsManager(this, findViewById<FrameLayout>(R.id.adContainer), 4)
                        }

                        val navView = binding.navView

                        // The cast requires the container to hold a NavHostFragment.
                        // setupWithNavController then keeps the selected tab and the current
                        // destination in step.
                        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                                as NavHostFragment).navController

                        NavigationUI.setupWithNavController(navView, navController)
                        return
                    }
                    missingId = R.id.nav_view
                }
            }
        }
        // Reached whenever one of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // The banner is resumed first and reloaded if it is not visible. A separate check below
        // also starts a load whenever the AdMob manager reports that it has not loaded.
        adsManager?.let { ads ->
            android.util.Log.d("AdsManager", "onResume called, admobWorkingFlag = ${ads.bannerLoaded}")

            val adMobManager = ads.adMobManager
            android.util.Log.d("AdMob", "onResume called, trying to resume AdMob")
            if (adMobManager.callback != null) {
                val banner = adMobManager.adView as AdView?
                if (banner != null) {
                    banner.resume()
                    val bannerWasNotVisible = adMobManager.adView == null ||
                            banner.visibility != View.VISIBLE
                    if (bannerWasNotVisible) {
                        android.util.Log.d("AdMob", "Banner not visible, reloading")
                        adMobManager.loadBannerAd()
                    }
                }
            }

            if (!adMobManager.loaded) {
                adMobManager.loadBannerAd()
            }

            val bannerLoaded = ads.bannerLoaded
            val yandexAdsController = ads.yandexAdsController

            when {
                // The fallback ad is requested only when bannerLoaded is true, AdMob has not
                // loaded, and the yandexAdsController is not showing an ad.
                bannerLoaded -> {
                    if (!adMobManager.loaded && !yandexAdsController.isAdShowing) {
                        ads.loadFallbackAd()
                    }
                }
            }
        }
    }

    override fun onPause() {
        adsManager?.let {
            val adMobManager = it.adMobManager
            android.util.Log.d("AdMob", "onPause called")
            (adMobManager.adView as AdView?)?.pause()
            it.pause()
            android.util.Log.d("AdsManager", "onPause called, admobWorkingFlag = ${it.bannerLoaded}")
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change re-creates the activity at once: it is no close, and the player
        // stays in use.
        if (!isChangingConfigurations) {
            // After release, TextToSpeechManager.instance is cleared so the released object is no
            // longer held there.
            val speechManager = TextToSpeechManager.getInstance(applicationContext)
            speechManager.release()
            speechManager.isActive = false
            TextToSpeechManager.instance = null
            val usagePrefs = PrefsStore.getInstance(applicationContext).prefs
            // Each real close adds one launch. For example, a stored 3 becomes 4, and a missing
            // key starts from 0 and gives 1. apply() writes the value in the background.
            val launchCount = usagePrefs.getInt("app_launch_count", 0) + 1
            val editor = usagePrefs.edit()
            editor.putInt("app_launch_count", launchCount)
            editor.apply()
        }
        // Unlike the block above, this runs on every destroy, including configuration changes.
        adsManager?.onDestroy()
    }
}
