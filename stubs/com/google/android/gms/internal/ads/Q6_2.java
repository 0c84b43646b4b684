// Stand-in for the Google Mobile Ads cache-entry stream over the entry's file.
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;

import java.io.PushbackInputStream;

public class Q6_2 extends PushbackInputStream {
    public final er client;

    public Q6_2(er client, ParcelFileDescriptor fd) {
        super(new ParcelFileDescriptor.AutoCloseInputStream(fd));
        this.client = client;
    }
}
