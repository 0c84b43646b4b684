// Stand-in for the Google Mobile Ads parcel helper.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class a6_2 {
    public static void c(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, 0);
        }
    }

    public static Parcelable a(Parcel in, Parcelable.Creator<?> creator) { return in.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(in); }
}
