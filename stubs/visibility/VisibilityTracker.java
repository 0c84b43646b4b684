// Stand-in for Yandex Mobile Ads' visibility tracker: its listener and the scheduled-update flag.
package visibility;

public class VisibilityTracker {
    public Object listener;
    public boolean updateScheduled;
}
