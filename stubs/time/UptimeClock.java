// Stand-in for the datatransport uptime clock.
package time;

public class UptimeClock {
    public long now() { return android.os.SystemClock.elapsedRealtime(); }
}
