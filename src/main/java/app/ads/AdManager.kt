/*
 * AdManager keeps one set of untyped fields that its constructors fill with different objects for
 * different jobs: building an ad overlay, following audio output routes, backing an overlay
 * display service, and loading AdMob banners and interstitials for an activity. Each method casts
 * the fields back to the types that one constructor stored, so a method works only on an instance
 * built by the matching constructor. The activity constructor starts consent gathering and then
 * loads either the banner or the interstitial. The fields adView, interstitialAd, target and
 * enabled hold state that later calls compare against or reuse.
 */
package app.ads

import adclient.AdClientInfo
import adsdk.AdServices
import adsdk.OverlayParams
import adutil.AdUtils
import callbacks.ManagerCallback
import common.AudioRouteCallback
import common.OverlayLauncher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.BF
import com.google.android.gms.internal.ads.CF
import com.google.android.gms.internal.ads.Cu
import com.google.android.gms.internal.ads.DF
import com.google.android.gms.internal.ads.Kq
import com.google.android.gms.internal.ads.Kx
import com.google.android.gms.internal.ads.Mf
import com.google.android.gms.internal.ads.Mm
import com.google.android.gms.internal.ads.Ot
import com.google.android.gms.internal.ads.Qh
import com.google.android.gms.internal.ads.RF
import com.google.android.gms.internal.ads.S9
import com.google.android.gms.internal.ads.SF
import com.google.android.gms.internal.ads.Vq
import com.google.android.gms.internal.ads.Vw
import com.google.android.gms.internal.ads.Wq
import com.google.android.gms.internal.ads.Zd
import com.google.android.gms.internal.ads.an
import com.google.android.gms.internal.ads.at
import com.google.android.gms.internal.ads.cq
import com.google.android.gms.internal.ads.df
import com.google.android.gms.internal.ads.gn
import com.google.android.gms.internal.ads.lj
import com.google.android.gms.internal.ads.lt
import com.google.android.gms.internal.ads.lu
import com.google.android.gms.internal.ads.mu
import com.google.android.gms.internal.ads.nj
import com.google.android.gms.internal.ads.qG
import com.google.android.gms.internal.ads.tl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import russian.english.translator.R

import java.util.Objects
import java.util.WeakHashMap

class AdManager : nj {
    /**
     * These val fields are set exactly once in every constructor, while adView, interstitialAd and
     * listener stay null in any constructor that skips them.
     */
    val context: Any?
    val callback: Any?
    val adRequest: Any?
    val holder: Any?
    val state: Any?
    var target: Any? = null
    /**
     * In the activity role a null value means no banner exists yet, and loadBannerAd creates one.
     * The audio constructor stores the routed device wrapper here, and setAudioDevice compares
     * against it.
     */
    @JvmField
    var adView: Any? = null
    /**
     * Any non-null value makes loadInterstitialAd return before it sends a request.
     */
    @JvmField
    var interstitialAd: Any? = null
    var listener: Any? = null
    /**
     * When false, setPlaybackState does nothing and d reports false, false and 0.0f for the
     * overlay state values.
     */
    @JvmField
    var enabled: Boolean = false
    /** Set by BannerListener: the AdMob banner has loaded. */
    @JvmField
    var loaded: Boolean = false

    /**
     * Every field gets an empty collection. The listener field uses a WeakHashMap, whose entries
     * can be dropped once their keys are no longer strongly referenced.
     */
    constructor() {
        context = HashMap<Any, Any>()
        callback = HashMap<Any, Any>()
        adRequest = HashMap<Any, Any>()
        holder = HashSet<Any>()
        state = HashSet<Any>()
        target = HashSet<Any>()
        adView = HashMap<Any, Any>()
        interstitialAd = HashSet<Any>()
        listener = WeakHashMap<Any, Any>()
    }

    constructor(
        context: Context,
        clientInfo: AdClientInfo,
        source: Zd,
        details: Kq,
        view: df,
        settings: Vq,
        enabled: Boolean,
        overlayState: S9,
        extras: an,
        launcher: tl
    ) {
        this.context = context
        this.callback = clientInfo
        this.adRequest = source
        this.holder = details
        this.state = view
        this.target = settings
        // d reads the overlay state back from adView, the extras from interstitialAd and the
        // launcher from listener, so this mapping and the casts in d must change together.
        this.adView = overlayState
        this.enabled = enabled
        this.interstitialAd = extras
        this.listener = launcher
    }

    constructor(context: Context, resourceContainer: Wq, resourceRequest: Mm, error: Vw?) {
        // setAudioDevice casts this field to Context, so it must stay a Context.
        this.context = context.applicationContext
        this.listener = resourceContainer
        this.interstitialAd = resourceRequest
        this.adView = error
        val utilString = cq.a
        // The handler binds to the calling thread's looper and falls back to the main looper when
        // that thread has none.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()
        this.callback = Handler(looper, null)
        this.state = CF(this)
        this.adRequest = AudioRouteCallback(7, this)
        val defaultCapabilities = BF.c
        val manufacturer = Build.MANUFACTURER
        // The settings URI is looked up only for two manufacturer values. For every other device
        // uri is null, holder stays null and no DF is built.
        val uri: Uri? = if (manufacturer != "Amazon" && manufacturer != "Xiaomi") {
            null
        } else {
            Settings.Global.getUriFor("external_surround_sound_enabled")
        }
        this.holder = if (uri != null) {
            DF(this, callback as Handler, (this.context as Context).contentResolver, uri)
        } else {
            null
        }
    }

    constructor(context: Context, service: Kx, intent: Intent) {
        // state starts as an empty list, and holder holds the fixed label "OverlayDisplayService".
        this.state = ArrayList<Any>()
        this.callback = context
        this.adRequest = service
        this.holder = "OverlayDisplayService"
        this.target = intent
        this.context = lt.e(Ot(2, 0.toByte()))
        this.adView = lu(this)
    }

    constructor(
        activity: Activity,
        bannerAdContainer: ViewGroup?,
        bannerLoadCallback: BannerLoadCallback,
        nextBannerLoadCallback: BannerLoadCallback,
        interstitialLoadCallback: InterstitialLoadCallback,
        nextInterstitialLoadCallback: InterstitialLoadCallback
    ) {
        this.context = activity
        this.callback = bannerAdContainer
        this.adRequest = bannerLoadCallback
        this.holder = nextBannerLoadCallback
        this.state = interstitialLoadCallback
        this.target = nextInterstitialLoadCallback
        // Shared instance, created once under the companion lock
        val instance = ConsentManager.instance ?: synchronized(ConsentManager) {
            ConsentManager.instance
                ?: ConsentManager(activity.applicationContext).also { ConsentManager.instance = it }
        }
        this.listener = instance
        val managerCallback = ManagerCallback(1, this)
        // Dispatchers.Main posts this coroutine, so consent gathering starts after the constructor
        // has run, and the ad load below does not wait for it.
        CoroutineScope(Dispatchers.Main).launch {
            instance.gatherConsent(activity, managerCallback)
        }
        // Only one ad type loads here. With a container the banner loads, and with null the
        // interstitial loads.
        if (bannerAdContainer != null) {
            loadBannerAd()
            return
        }
        loadInterstitialAd()
    }

    /**
     * The runnable is posted to the Handler that the Cu held in context returns, wrapped in an mu
     * together with this instance and 0.
     */
    fun runOnHandler(runnable: Runnable) {
        ((context as Cu).i_3() as Handler).post(mu(this, runnable, 0))
    }

    fun loadBannerAd() {
        val activity = context as Activity
        val bannerLoadCallback = holder as BannerLoadCallback
        val adContainerView = callback as ViewGroup?
        if (adContainerView == null) {
            Log.d("AdMob", "No ad container provided, skipping banner load")
            bannerLoadCallback.invoke()
            return
        }
        try {
            // The AdView is created, sized, given its unit id and listener, and added to the
            // container only on the first call. Later calls only make it visible again, so it is
            // never added twice.
            if (adView == null) {
                Log.d("AdMob", "Creating new AdView")
                val newAdView = AdView(activity)
                newAdView.setAdSize(AdSize.BANNER)
                newAdView.adUnitId = activity.getString(R.string.ad_unit_id_banner)
                newAdView.adListener = BannerListener(newAdView, 0, this)
                adView = newAdView
                adContainerView.addView(newAdView)
            } else {
                Log.d("AdMob", "AdView already exists, setting visible")
                val existingAdView = adView as AdView?
                if (existingAdView != null) {
                    existingAdView.visibility = View.VISIBLE
                }
            }
            Log.d("AdMob", "Loading ad request for banner")
            // Every call, first or repeated, sends a fresh request into the same AdView.
            val request = AdRequest.Builder().build()
            val currentAdView = adView as AdView?
            if (currentAdView != null) {
                currentAdView.loadAd(request)
                return
            }
        } catch (e: Exception) {
            // Any failure while creating or loading hands control to the next banner callback,
            // just as the missing container case does.
            Log.e("AdMob", "Error loading banner ad: " + e.message)
            bannerLoadCallback.invoke()
        }
    }

    fun loadInterstitialAd() {
        if (interstitialAd != null) {
            Log.d("AdMob", "Interstitial ad already loaded, skipping")
            return
        }
        try {
            Log.d("AdMob", "Loading interstitial ad")
            val request = AdRequest.Builder().build()
            val activity = context as Activity
            // The result arrives later through AdMobInterstitialLoadListener. Only a failure
            // thrown during this call reaches the catch block.
            InterstitialAd.load(
                activity,
                activity.getString(R.string.ad_unit_id_interstitial),
                request,
                AdMobInterstitialLoadListener(this)
            )
        } catch (e: Exception) {
            Log.e("AdMob", "Error loading interstitial ad: " + e.message)
            (target as InterstitialLoadCallback).invoke()
        }
    }

    /**
     * A device equal to the stored one returns early, and two nulls also count as equal, so
     * repeating a route causes no update.
     */
    fun setAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
        val routedDevice = adView as Vw?
        if (Objects.equals(audioDeviceInfo, if (routedDevice == null) null else routedDevice.c as AudioDeviceInfo?)) {
            return
        }
        // A non-null device is wrapped as Vw(6, device) and stored before the value built from it
        // is passed to setPlaybackState. A null device clears the stored wrapper.
        val device = if (audioDeviceInfo != null) Vw(6, audioDeviceInfo) else null
        adView = device
        setPlaybackState(BF.b(context as Context, interstitialAd as Mm, device))
    }

    fun setPlaybackState(audioCapabilities: BF) {
        // The call is ignored when the manager is disabled or the value equals the one already in
        // target. An equal value passed twice acts only once.
        if (enabled && audioCapabilities != target as BF?) {
            target = audioCapabilities
            val rf = (listener as Wq).c as RF
            val looper = Looper.myLooper()
            val playbackLooper = rf.V
            // The loopers are compared by identity, so this throws unless it runs on rf.V's
            // thread. The message names both threads and uses "null" for any thread that has no
            // looper.
            if (playbackLooper !== looper) {
                val playbackName = if (playbackLooper == null) "null" else playbackLooper.thread.name
                val currentName = if (looper == null) "null" else looper.thread.name
                throw IllegalStateException(
                    gn.i("Current looper (", currentName, ") is not the playback looper (", playbackName, ")")
                )
            }
            val current = rf.s
            // rf.s is replaced only when it already holds a value that differs. A null rf.s stays
            // null.
            if (current != null && audioCapabilities != current) {
                rf.s = audioCapabilities
                val renderer = rf.n
                if (renderer != null) {
                    val selector: qG = renderer.c as SF
                    // selector.s is read while holding the lock on selector.b.
                    val eh = synchronized(selector.b) {
                        selector.s
                    }
                    if (eh != null) {
                        synchronized(eh.c) {
                            // Fails when the listener's target is missing
                            eh.e.javaClass
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds OverlayParams from the stored overlay state and the caller's flag, wraps them with
     * the stored details and views in an AdOverlayInfoParcel, and shows the parcel through
     * OverlayLauncher.
     */
    override fun d(requested: Boolean, context: Context, commonActionData: Qh?) {
        val mf = at.O(adRequest as Zd) as Mf
        val view = state as df
        view.N0(true)
        val overlayState = adView as S9
        val isEnabled = enabled
        var synced = false
        // Enabled example: if a(false) returns true, b is true and c is 0.5f, the params get true,
        // true and 0.5f. Disabled, they get false, false and 0.0f, and overlayState is not
        // touched.
        val queried = if (isEnabled) overlayState.a(false) else false
        val utils = AdServices.instance.utils
        // Only this line reads the context field. The context parameter, which shadows it, is the
        // one passed to showOverlay.
        val contextReady = AdUtils.isContextEligible(this.context as Context)
        if (isEnabled) {
            val stateFlag = synchronized(overlayState) {
                overlayState.b
            }
            if (stateFlag) {
                synced = true
            }
        }
        val level = if (isEnabled) {
            synchronized(overlayState) {
                overlayState.c
            }
        } else {
            0.0f
        }
        val details = holder as Kq
        val overlayFlag = details.O
        // The caller's requested flag passes straight through, and the last flag is always false.
        val params = OverlayParams(queried, contextReady, synced, level, requested, overlayFlag, false)
        // c() runs only for a non-null commonActionData, and null is still passed to the parcel.
        commonActionData?.c()
        val creator = AdOverlayInfoParcel.CREATOR
        val overlayListener = mf.W.j() as lj
        val source = details.s
        val primaryText = source.b
        // Extras go into the parcel only when details.b() is true.
        val extras = if (details.b()) interstitialAd as an? else null
        val settingsValue = (target as Vq).f
        val viewText = view.z()
        val requestCode = details.Q
        val clientInfo = callback as AdClientInfo
        val requestLabel = details.B
        val secondaryText = source.a
        OverlayLauncher.showOverlay(
            context,
            AdOverlayInfoParcel(
                overlayListener,
                view,
                requestCode,
                clientInfo,
                requestLabel,
                params,
                primaryText,
                secondaryText,
                settingsValue,
                commonActionData,
                extras,
                viewText
            ),
            true,
            listener as tl
        )
    }

    /**
     * Valid only where holder holds a Kq, which the ten-argument constructor sets. On other
     * instances the cast fails.
     */
    override fun i_3(): Kq {
        return holder as Kq
    }
}
