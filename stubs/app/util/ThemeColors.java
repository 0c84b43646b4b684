// Stand-in for Material's MaterialColors under the names the merged check box calls.
package app.util;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class ThemeColors {
    public static int resolveColor(View view, int attr) { return MaterialColors.getColor(view, attr); }

    public static int layer(float alpha, int overlay, int background) { return MaterialColors.layer(background, overlay, alpha); }
}
