/*
 * Coordinates two ad networks, with an AdMob manager tried first and a Yandex controller as the
 * fallback. The constructor wires up callbacks that point back at this object, reads a saved
 * action counter, and posts a delayed Yandex load. AdMob success callbacks cancel that pending
 * load. AdMob failure callbacks load from Yandex at once when loadingScheduled is false. onDestroy
 * releases both networks' views and loaders and removes any pending delayed load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import app.callbacks.IndexedAction;
import app.dispatch2.TaskRunner;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public final class AdsManager {
	public final AdManager adMobManager;
	public final YandexAdsController yandexAdsController;
	public final Handler handler;

	public int actionCounter;
	public boolean initialized;
	/** Tracks whether the banner was loaded successfully */
	public boolean bannerLoaded;
	public boolean loadingScheduled;

	final static String TAG = "AdsManager";

	public final TaskRunner delayedLoader;

	public AdsManager(Activity activity, FrameLayout container, int mask) {
		// The bit with value 2 in mask removes the banner: bannerContainer becomes null and every
		// component built below receives null. For example, mask 3 gives no banner while mask 1
		// keeps it.
		FrameLayout bannerContainer = (mask & 2) != 0 ? null : container;
		bannerLoaded = true;
		// The handler uses the main looper, so the delayed Yandex load runs on the UI thread.
		handler = new Handler(Looper.getMainLooper());
		// In each callback, index 0 is the success path and 1 is the failure path, matching the
		// switches in BannerLoadCallback and InterstitialLoadCallback.
		adMobManager = new AdManager(activity, bannerContainer, new BannerLoadCallback(this, bannerContainer, 0), new BannerLoadCallback(this, bannerContainer, 1), new InterstitialLoadCallback(this, 0), new InterstitialLoadCallback(this, 1));
		yandexAdsController = new YandexAdsController(activity, bannerContainer, new IndexedAction(2), new IndexedAction(3));
		delayedLoader = new TaskRunner(this, 4, bannerContainer);
		actionCounterKey = "user_action_counter";
		spPref = activity.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE);
		actionCounter = spPref.getInt(actionCounterKey, 0);
		Log.d(TAG, "AdsManager initialized in PRODUCTION mode");

		// With no banner container, the AdMob interstitial is requested right away; both branches
		// then schedule the Yandex load.
		if (bannerContainer == null) {
			adMobManager.loadInterstitialAd();
			scheduleYandexLoading();
		} else {
			scheduleYandexLoading();
		}
		initialized = true;
	}

	/**
	 * Schedules Yandex Ads loading after a delay.
	 */
	public final void scheduleYandexLoading() {
		Log.d(TAG, "Scheduling Yandex ad loading in 3500 ms");

		// delayedLoader is the same Runnable instance every time, so removeCallbacks in
		// cancelYandexLoading can find and remove it.
		handler.postDelayed(delayedLoader, 3500);
		loadingScheduled = false;
	}

	/**
	 * Cancels pending Yandex loading.
	 */
	public final void cancelYandexLoading() {
		Log.d(TAG, "Cancelling Yandex delayed loading");

		handler.removeCallbacks(delayedLoader);
		loadingScheduled = false;
	}

	/** Loads the Yandex banner now (MainActivity, when AdMob has shown nothing). */
	public final void loadFallbackAd() {
		yandexAdsController.loadBanner();
	}

	/** While paused no delayed Yandex load runs; onResume asks for the fallback again. */
	public final void pause() {
		cancelYandexLoading();
	}

	public final SharedPreferences spPref;
	public final String actionCounterKey;

	public final void onDestroy() {
		AdManager adMob = adMobManager;
		Log.d("AdMob", "onDestroy called");
		// The AdMob side is released and its fields set to null before the Yandex side, so code
		// that reads these fields afterwards finds them null.
		BaseAdView view = (AdView) adMob.adView;
		if (view != null) {
			view.destroy();
		}

		adMob.adView = null;
		adMob.interstitialAd = null;
		adMob.enabled = false;
		YandexAdsController yandex = yandexAdsController;
		BannerAdView banner = yandex.bannerView;
		if (banner != null) {
			banner.destroy();
		}

		yandex.bannerView = null;

		InterstitialAdLoader loader = yandex.interstitialLoader;
		if (loader != null) {
			// Detaching the listener stops load results that arrive after destroy from reaching
			// the controller.
			loader.setAdLoadListener(null);
		}

		yandex.interstitialLoader = null;
		yandex.resetInterstitial();
		cancelYandexLoading();
		Log.d(TAG, "onDestroy called");
	}
}
