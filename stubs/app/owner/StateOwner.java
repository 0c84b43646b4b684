// Stand-in for savedstate's SavedStateRegistryOwner: a LifecycleOwner.
package app.owner;

public interface StateOwner extends androidx.lifecycle.LifecycleOwner {}
