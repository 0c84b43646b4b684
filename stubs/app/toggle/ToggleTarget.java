// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.toggle;

public class ToggleTarget {
    public boolean state;

    public void setState(boolean state, boolean animate) {
        this.state = state;
    }
}
