/*
 * One class serves two roles, chosen by the constructor through kind: 0 wraps an AdMob manager and
 * 1 wraps a mediation listener. For kind 0, both dismissal and show failure clear the manager's
 * interstitial and enabled flag, then request a fresh interstitial. For kind 1, dismissal and
 * showing first assert the main thread and then forward to the listener's remote object, logging
 * instead of throwing if the remote call fails.
 */
package app.ads;

import android.os.RemoteException;
import android.util.Log;

import app.logging.AdLog;
import app.mediation.MediationListener;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.er;
import com.google.android.gms.internal.ads.gb;

public final class InterstitialAdListener
        extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public InterstitialAdListener(AdManager target) {
        super();
        kind = 0;
        this.target = target;
    }

    /**
     * The adapter argument is not stored; only the listener is kept as the target.
     */
    public InterstitialAdListener(AbstractAdViewAdapter adapter, MediationListener listener) {
        super();
        kind = 1;
        this.target = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 1: {
                er mediationListener = (er) target;
                // checkMainThread throws when called off the main thread, so a background callback
                // stops here before the remote call is made.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClosed.");
                try {
                    ((gb) mediationListener.c).c();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                break;
            }
            case 0: {
                Log.d("AdMob", "Interstitial ad dismissed");
                AdManager manager = (AdManager) this.target;
                manager.interstitialAd = null;
                manager.enabled = false;
                // Requesting a new ad right after clearing the old one prepares the manager for
                // its next show.
                manager.loadInterstitialAd();
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 1: {
                // Mediation listeners receive no notification when an ad fails to show.
                break;
            }
            case 0: {
                Log.e("AdMob", "Interstitial ad failed to show: " + adError.getMessage());
                AdManager manager = (AdManager) target;
                manager.interstitialAd = null;
                manager.enabled = false;
                manager.loadInterstitialAd();
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (kind) {
            case 1: {
                er mediationListener = (er) target;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdOpened.");
                try {
                    ((gb) mediationListener.c).i();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
            }
            // Case 1 has no break and falls into this empty case, which does nothing.
            case 0: {
            }
        }
    }
}
