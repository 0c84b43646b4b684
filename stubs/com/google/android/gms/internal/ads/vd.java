// Stand-in for an ML Kit proto builder (four value slots).
package com.google.android.gms.internal.ads;

public class vd {
    public final int kind;
    public Object c, d, e, f;

    public vd(int kind, boolean unused) { this.kind = kind; }
}
