// Stand-in for androidx core's LocaleListCompat (platform implementation).
package locales;

import android.os.LocaleList;

public class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) { this.list = list; }
}
