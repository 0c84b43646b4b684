// Stand-in for the datatransport wall-time clock.
package clock;

public class WallTimeClock {
    public long now() { return System.currentTimeMillis(); }
}
