// Stand-in for androidx core's LocaleListCompat accessors.
package locales;

import java.util.Locale;

public class LocaleIterator {
    public final LocaleListWrapper wrapper;

    public LocaleIterator(LocaleListWrapper wrapper) { this.wrapper = wrapper; }

    public int size() { return wrapper.list.size(); }

    public Locale get(int index) { return wrapper.list.get(index); }
}
