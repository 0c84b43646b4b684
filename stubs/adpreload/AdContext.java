// Stand-in for the Google Mobile Ads preload context: its registry and context.
package adpreload;

import android.content.Context;

public class AdContext {
    public PreloadRegistry registry = new PreloadRegistry();
    public Context context;
    public boolean disabled;

    public boolean isDisabled() { return disabled; }
}
