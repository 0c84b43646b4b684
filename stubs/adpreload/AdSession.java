// Stand-in for the Google Mobile Ads preload session.
package adpreload;

import com.google.android.gms.internal.ads.Ld;

import wrappers.ObjectWrapper;

public class AdSession {
    public boolean preloading;

    public void preload(ObjectWrapper context, Ld listener, Object extra) { preloading = true; }
}
