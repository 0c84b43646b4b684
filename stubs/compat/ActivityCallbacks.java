// Stand-in for androidx core's ActivityRecreator lifecycle callbacks: follow one activity through its recreation.
package compat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;

    public ActivityCallbacks(Activity activity) { this.activity = activity; }

    @Override public void onActivityDestroyed(Activity a) { if (a == activity) activity = null; }

    @Override public void onActivityCreated(Activity a, Bundle state) {}

    /**
     * Empty in this stub; androidx marks the tracked activity as started here.
     */
    @Override public void onActivityStarted(Activity a) {}

    @Override public void onActivityResumed(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivityStopped(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
