// Stand-in for a Play services API feature: the served com.google.android.gms.common.Feature.
package app.features;

public class ApiFeature extends com.google.android.gms.common.Feature {
    public ApiFeature(String name, long version) { super(name, version); }
}
