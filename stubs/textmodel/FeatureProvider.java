// Stand-in for ML Kit's OptionalModuleFeatureProvider.
package textmodel;

import modules.ModuleFeature;

public interface FeatureProvider {
    ModuleFeature[] getRequiredFeatures();
}
