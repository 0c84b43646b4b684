// Stand-in for an androidx.activity internal (obfuscated name): holds an OnBackPressedDispatcher.
package c;

import androidx.activity.OnBackPressedDispatcher;

public class B_2 {
    public final OnBackPressedDispatcher dispatcher;

    public B_2(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
