// Stand-in for a DI holder module.
package components;

import tabs.Holder;

public class HolderModule {
    public final Holder holder;
    public final Object options;

    public HolderModule(Holder holder, Object options) {
        this.holder = holder;
        this.options = options;
    }
}
