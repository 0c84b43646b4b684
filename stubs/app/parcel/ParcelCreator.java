// Stand-in for Play services' shared Parcelable.Creator; kind 13 reads an app set id (VelvoTorInfo).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.velvotor.VelvoTorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) { this.kind = kind; }

    /**
     * The kind field is never read. Every instance decodes fields 1 and 2 into the same info type.
     */
    @Override public Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        String id = null;
        int scope = 0;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: id = SafeParcelReader.createString(in, header); break;
                case 2: scope = SafeParcelReader.readInt(in, header); break;
                default: SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new VelvoTorInfo(id, scope);
    }

    @Override public Object[] newArray(int size) { return new VelvoTorInfo[size]; }
}
