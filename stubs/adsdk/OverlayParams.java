// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package adsdk;

public class OverlayParams {
    public final boolean[] flags;
    public final float level;

    public OverlayParams(boolean queried, boolean contextReady, boolean synced, float level, boolean requested, boolean overlay, boolean custom) {
        this.flags = new boolean[] {queried, contextReady, synced, requested, overlay, custom};
        this.level = level;
    }
}
