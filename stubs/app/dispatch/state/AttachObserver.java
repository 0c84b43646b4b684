// Stand-in for savedstate's attach observer: saving state is allowed from ON_START until ON_STOP.
package app.dispatch.state;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AttachObserver implements LifecycleEventObserver {
    public final int kind;
    public final SavedStateRestorer restorer;

    public AttachObserver(int kind, SavedStateRestorer restorer) {
        this.kind = kind;
        this.restorer = restorer;
    }

    @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) restorer.setAllowingSavingState(true);
        else if (event == Lifecycle.Event.ON_STOP) restorer.setAllowingSavingState(false);
    }
}
