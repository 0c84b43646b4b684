// Stand-in for an ML Kit module feature: the served com.google.android.gms.common.Feature.
package modules;

public class ModuleFeature extends com.google.android.gms.common.Feature {
    public ModuleFeature(String name, long version) { super(name, version); }
}
