// Stand-in for a Google Mobile Ads SDK internal (obfuscated name), called members only.
package com.google.android.gms.internal.ads;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class DF extends ContentObserver {
    public DF(Object owner, Handler handler, ContentResolver resolver, Uri uri) {
        super(handler);
        resolver.registerContentObserver(uri, false, this);
    }
}
