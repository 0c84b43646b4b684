/*
 * Checkbox that can tint its button from three theme colors instead of using a supplied tint.
 * setUseMaterialThemeColors builds the ColorStateList on first use and caches it in tintList.
 * onAttachedToWindow applies it again when the flag is on but no button tint is set. The four
 * state rows in STATE_LIST line up by index with the four computed colors.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.util.ThemeColors;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class TintedCheckBox extends AppCompatCheckBox {
    /**
     * Each row is paired with the color at the same index, so the enabled and checked combinations
     * must stay aligned with tintColors indices 0 to 3. A negative attribute means that state is
     * absent.
     */
    public final static int[][] STATE_LIST = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are resolved only on first use, so later theme changes do not update the
        // cached list.
        if (tintList == null) {
            int[] tintColors = new int[4];
            int colorPrimary = ThemeColors.resolveColor(this, 2130903304);
            int colorSurface = ThemeColors.resolveColor(this, 2130903323);
            int colorOnSurface = ThemeColors.resolveColor(this, 2130903346);
            // Checked.
            tintColors[0] = ThemeColors.layer(1f, colorPrimary, colorSurface);
            // Unchecked.
            tintColors[1] = ThemeColors.layer(0.54f, colorOnSurface, colorSurface);
            // Disabled checked.
            tintColors[2] = ThemeColors.layer(0.38f, colorOnSurface, colorSurface);
            // Disabled unchecked.
            tintColors[3] = ThemeColors.layer(0.38f, colorOnSurface, colorSurface);
            tintList = new ColorStateList(STATE_LIST, tintColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme tint is restored only when no tint is set, so a tint applied elsewhere is
        // kept.
        if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (this.useMaterialThemeColors) {
            this.setButtonTintList(this.getMaterialThemeColorsTintList());
        } else {
            // Passing null removes any button tint, including one that this class did not set.
            this.setButtonTintList(null);
        }
    }
}
