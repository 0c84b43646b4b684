// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.stats;

public class StatsHolder {
    public Object inner;
    public Object total;
    public Object perKey;
    public int flushes;

    public void flush() {
        flushes++;
    }
}
