// Stand-in for the Google Mobile Ads cache-entry request.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class N6_2 implements Parcelable {
    public String url;

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) { out.writeString(url); }
}
