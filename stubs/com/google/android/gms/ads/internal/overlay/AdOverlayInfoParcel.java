// Stand-in for a Google Mobile Ads SDK internal (the ad overlay's parcel), called members only.
package com.google.android.gms.ads.internal.overlay;

public class AdOverlayInfoParcel {
    /**
     * Null here, unlike the SDK's working parcel creator.
     */
    public static final Object CREATOR = null;

    public final Object[] fields;

    public AdOverlayInfoParcel(Object listener, Object view, Object requestCode, Object clientInfo, Object label,
            Object params, Object primary, Object secondary, Object settings, Object actionData, Object extras, Object text) {
        fields = new Object[] {listener, view, requestCode, clientInfo, label, params, primary, secondary, settings, actionData, extras, text};
    }
}
