// Stand-in for ComponentActivity's private addObserverForBackInvoker (androidx.activity): hands the
// platform's back-invoked dispatcher of the activity to its back-press dispatcher.
package activity;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class BackInvokerObserver {
    public static void addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
    }
}
