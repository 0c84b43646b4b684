/*
 * Checks how AdsManager fills a banner container and prepares interstitials, turning to Yandex
 * when AdMob loads fail, and how a required consent form holds ads back until it is answered.
 * JUnit creates a new test instance for each test, so each test gets a fresh activity whose
 * content view is an empty FrameLayout. After each test, reset clears the load-failure flags, the
 * consent region and information, and the ConsentManager singleton, so none of them carries into
 * the next test. idle advances the paused main looper's clock by the given milliseconds, which is
 * how delayed ad work is made to run.
 */
package app.ads

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity).also { activity.setContentView(it) }

    @After
    fun reset() {
        AdRequest.failLoads = false
        com.yandex.mobile.ads.common.AdRequest.failLoads = false
        UserMessagingPlatform.consentRegion = false
        UserMessagingPlatform.getConsentInformation(activity).reset()
        // Clearing the singleton keeps one test's consent status from showing up in the next.
        ConsentManager.instance = null
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * An ad renders as a FrameLayout whose first child is a TextView holding the ad text.
     */
    private fun adText(view: View?) = ((view as FrameLayout).getChildAt(0) as TextView).text

    @Test
    fun bannerContainerHoldsAdMobPlaceholderAfterLoad() {
        val ads = AdsManager(activity, container, 4)
        // 3.5 s of looper time lets the AdMob load finish, and lets the delayed Yandex fallback
        // run when it is needed.
        idle(3500)
        val banner = container.getChildAt(0)
        assertTrue(banner is AdView)
        assertEquals("Ad", adText(banner))
        assertTrue(ads.adMobManager.loaded)
        // AdMob answered in time, so the Yandex fallback was cancelled
        assertNull(ads.yandexAdsController.bannerView)
        ads.onDestroy()
        // onDestroy empties the AdView of its children.
        assertEquals(0, (banner as AdView).childCount)
    }

    @Test
    fun failedAdMobBannerShowsYandexBannerAfterDelay() {
        AdRequest.failLoads = true
        val ads = AdsManager(activity, container, 4)
        idle(3500)
        // The failed AdMob view stays at index 0 but is hidden. Yandex's banner is added after it,
        // at index 1.
        assertEquals(View.GONE, container.getChildAt(0).visibility)
        val yandex = container.getChildAt(1)
        assertTrue(yandex is BannerAdView)
        assertEquals("Ad", adText(yandex))
        assertTrue(ads.yandexAdsController.isAdShowing)
        // bannerLoaded stays false even though the Yandex banner is showing.
        assertFalse(ads.bannerLoaded)
    }

    @Test
    fun interstitialLoadsShowsAndReloadsAfterDismiss() {
        val ads = AdsManager(activity, container, 2)
        idle()
        val adMob = ads.adMobManager
        val first = adMob.interstitialAd as InterstitialAd
        assertTrue(adMob.enabled)
        // No banner is added for this third argument, so the container stays empty.
        assertEquals(0, container.childCount)

        first.show(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The positive button dismisses the ad. Afterwards a different, non-null interstitial is
        // held and AdMob stays enabled, so a new one was loaded on dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNotSame(first, adMob.interstitialAd)
        assertNotNull(adMob.interstitialAd)
        assertTrue(adMob.enabled)
    }

    @Test
    fun failedAdMobInterstitialLoadsYandexInterstitial() {
        AdRequest.failLoads = true
        val ads = AdsManager(activity, container, 2)
        idle()
        // AdMob is disabled after its load fails, and the Yandex interstitial is loaded and marked
        // ready instead.
        assertFalse(ads.adMobManager.enabled)
        assertTrue(ads.yandexAdsController.interstitialReady)
        assertNotNull(ads.yandexAdsController.interstitialAd)
    }

    @Test
    fun consentFormShownWhereRequiredAndConsentObtained() {
        // With the consent region flag on, a consent form titled "Consent" is shown when
        // AdsManager starts.
        UserMessagingPlatform.consentRegion = true
        AdsManager(activity, container, 4)
        idle()
        val form = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Consent", shadowOf(form).title)
        // The status stays UNKNOWN until the form is answered. Accepting it makes it OBTAINED and
        // lets ads be requested.
        assertEquals(ConsentStatus.UNKNOWN, ConsentManager.instance!!.status)
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ConsentStatus.OBTAINED, ConsentManager.instance!!.status)
        assertTrue(UserMessagingPlatform.getConsentInformation(activity).canRequestAds())
    }
}
