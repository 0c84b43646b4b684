// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.counter;

public class Counter {
    public int count;
    public long time;
}
