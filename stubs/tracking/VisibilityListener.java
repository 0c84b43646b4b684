// Stand-in for Yandex Mobile Ads' visibility listener registry.
package tracking;

import java.util.ArrayList;

public class VisibilityListener {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
