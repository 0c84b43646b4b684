/*
 * Handles AdMob interstitial outcomes. Type 0 (success) cancels the pending delayed Yandex load.
 * Any other type sets bannerLoaded to false and, when loadingScheduled is false, asks the Yandex
 * controller for an interstitial instead.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.util.Log;

public final class InterstitialLoadCallback implements Function0<Object> {
	public final int type;
	public final AdsManager manager;

	public InterstitialLoadCallback(AdsManager manager, int index) {
		type = index;
		this.manager = manager;
	}

	@Override
	public final Object invoke() {
		switch (type) {
			case 0:
				Log.d("AdsManager", "AdMob interstitial loaded successfully");
				manager.cancelYandexLoading();
				return Unit.INSTANCE;
			default:
				Log.d("AdsManager", "AdMob interstitial failed to load");
				AdsManager adsManager = manager;
				adsManager.bannerLoaded = false;
				if (!adsManager.loadingScheduled) {
					adsManager.yandexAdsController.loadInterstitial();
				}
				return Unit.INSTANCE;
		}
	}
}
