// Stand-in for an androidx.activity internal (ComponentActivity, obfuscated name): registers the
// back-press dispatcher with the platform's back-invoked dispatcher.
package c;

import androidx.activity.ComponentActivity;

public class p_2 {
    public final ComponentActivity activity;

    public p_2(ComponentActivity activity) {
        this.activity = activity;
    }

    public static void _access$addObserverForBackInvoker(p_2 owner, B_2 dispatcher) {
        dispatcher.dispatcher.setOnBackInvokedDispatcher(owner.activity.getOnBackInvokedDispatcher());
    }
}
