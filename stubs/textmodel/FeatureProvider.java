// Stand-in for ML Kit's OptionalModuleFeatureProvider.
package textmodel;

import com.google.android.gms.common.Feature;

public interface FeatureProvider {
    Feature[] getRequiredFeatures();
}
