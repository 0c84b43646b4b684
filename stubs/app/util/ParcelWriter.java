// Stand-in for Play services' SafeParcelWriter under the names the merged AppSet code calls.
package app.util;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter {
    public static int beginObject(Parcel out, int header) { return SafeParcelWriter.beginObjectHeader(out); }

    public static void writeString(Parcel out, int id, String value) { SafeParcelWriter.writeString(out, id, value, false); }

    /**
     * No long form for large sizes, unlike SafeParcelWriter.
     */
    public static void writeHeader(Parcel out, int id, int size) { out.writeInt((size << 16) | id); }

    public static void finishObject(Parcel out, int start) { SafeParcelWriter.finishObjectHeader(out, start); }
}
