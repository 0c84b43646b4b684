// Stand-in for a library lazy initializer: kind 11 hands back its owner.
package views;

import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public Object invoke() { return owner; }
}
