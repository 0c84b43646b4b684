// Stand-in for androidx core's ActivityRecreator tasks: 9 marks the token being recreated, 10 unregisters the callbacks.
package common;

import android.app.Application;

import compat.ActivityCallbacks;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public TaskRunnable(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override public void run() {
        if (kind == 9) ((ActivityCallbacks) first).currentlyRecreatingToken = second;
        else ((Application) first).unregisterActivityLifecycleCallbacks((ActivityCallbacks) second);
    }
}
