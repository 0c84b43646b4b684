// Stand-in for Play services' safe-parcelable base class: the served AbstractSafeParcelable.
package app.safeparcel;

public abstract class SafeParcelableBase extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {}
