// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package adutil;

import android.app.Activity;
import android.content.Context;

public class AdUtils {
    public static boolean isContextEligible(Context context) {
        return context instanceof Activity;
    }
}
