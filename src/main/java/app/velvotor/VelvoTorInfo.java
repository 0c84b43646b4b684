/*
 * Parcelable pair of a string and an int, written as a safe-parcel object with the string at field
 * id 1 and the int at field id 2. writeToParcel opens the object, writes both fields, then closes
 * it using the start position that beginObject returned. Reading back goes through CREATOR.
 */
package app.velvotor;

import app.parcel.ParcelCreator;
import app.util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class VelvoTorInfo extends AbstractSafeParcelable {
    public final String velvoTor;
    public final int scope;

    public VelvoTorInfo(String velvoTor, int scope) {
        this.velvoTor = velvoTor;
        this.scope = scope;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeString(out, 1, this.velvoTor);
        // The int field is given an explicit header with size 4 because its value is written with
        // a plain writeInt.
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.scope);
        ParcelWriter.finishObject(out, start);
    }

    public static final Parcelable.Creator<VelvoTorInfo> CREATOR = new ParcelCreator(13);
}
