// Stand-in for a Google Mobile Ads SDK internal (renamed package) that launches the ad overlay, called members only.
package common;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.tl;

public class OverlayLauncher {
    public static void showOverlay(Context context, AdOverlayInfoParcel parcel, boolean finishOnClose, tl launcher) {
        Log.d("Ads", "Ad overlay requested");
    }
}
