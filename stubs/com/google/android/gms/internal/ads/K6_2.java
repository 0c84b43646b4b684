// Stand-in for the Google Mobile Ads cache-entry parcel: the entry's file and its flags.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public class K6_2 implements Parcelable {
    public ParcelFileDescriptor fd;
    public boolean c;
    public boolean complete;
    public long e;
    public boolean partial;

    public static final Parcelable.Creator<K6_2> CREATOR = new Parcelable.Creator<K6_2>() {
        @Override public K6_2 createFromParcel(Parcel in) {
            K6_2 entry = new K6_2();
            entry.fd = in.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(in) : null;
            entry.c = in.readInt() != 0;
            entry.complete = in.readInt() != 0;
            entry.e = in.readLong();
            entry.partial = in.readInt() != 0;
            return entry;
        }

        @Override public K6_2[] newArray(int size) { return new K6_2[size]; }
    };

    public synchronized boolean d() { return fd != null; }

    public synchronized ParcelFileDescriptor c() { return fd; }

    public synchronized boolean f() { return complete; }

    public synchronized boolean e() { return partial; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(fd != null ? 1 : 0);
        if (fd != null) fd.writeToParcel(out, flags);
        out.writeInt(c ? 1 : 0);
        out.writeInt(complete ? 1 : 0);
        out.writeLong(e);
        out.writeInt(partial ? 1 : 0);
    }
}
