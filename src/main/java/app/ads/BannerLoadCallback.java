/*
 * Handles both AdMob banner outcomes in one Function0: type 0 means a successful load and any
 * other value means failure. On success it hides any Yandex banner and cancels the pending delayed
 * Yandex load. On failure it loads the Yandex banner at once, but only when no delayed load is
 * marked as scheduled and a container exists.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class BannerLoadCallback implements Function0<Object> {
	public final int type;
	public final AdsManager manager;

	public final ViewGroup container;
	public BannerLoadCallback(AdsManager manager, ViewGroup bannerContainer, int index) {
		type = index;
		this.manager = manager;
		container = bannerContainer;
	}

	@Override
	public final Object invoke() {
		switch (type) {
			case 0:
				Log.d("AdsManager", "AdMob banner loaded successfully");
				AdsManager manager = this.manager;
				manager.bannerLoaded = true;
				if (container != null) {
					View bannerView = manager.yandexAdsController.bannerView;
					if (bannerView != null) {
						bannerView.setVisibility(View.GONE);
					}
					Log.d("YandexAds", "Banner hidden");
				}
				manager.cancelYandexLoading();
				return Unit.INSTANCE;
			default:
				Log.d("AdsManager", "AdMob banner failed to load");
				AdsManager adsManager = this.manager;
				adsManager.bannerLoaded = false;
				if (!adsManager.loadingScheduled) {
					ViewGroup bannerContainer = container;
					YandexAdsController yandex = adsManager.yandexAdsController;
					if (bannerContainer != null) {
						yandex.loadBanner();
					} else {
						// With no container there is nowhere to show a fallback banner, so nothing
						// is loaded.
						yandex.getClass();
					}
				}
				return Unit.INSTANCE;
		}
	}
}
