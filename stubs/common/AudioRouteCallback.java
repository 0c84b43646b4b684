// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package common;

public class AudioRouteCallback {
    public final int kind;
    public final Object owner;

    public AudioRouteCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
