/*
 * Checkbox that can tint its button with colors derived from theme attributes instead of an
 * explicit tint. The tint list is built once on first use and cached in materialTintList.
 * setUseMaterialThemeColors applies or clears that list, and onAttachedToWindow reapplies it only
 * when the flag is set and no tint is present.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.color.ThemeColors;
import app.compat.widget.ButtonTintCompat;
import app.widget.CompatCheckBox;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * Four state rows matched to the color array by index. A positive entry requires that state
     * and a negative one requires its absence, and ColorStateList picks the first matching row.
     */
    public static final int[][] checkedStates;
    public ColorStateList materialTintList;
    public boolean useMaterialTheme;

    static {
        int[][] iArr = new int[4][];
        iArr[0] = new int[]{16842910, 16842912};
        iArr[1] = new int[]{16842910, -16842912};
        iArr[2] = new int[]{-16842910, 16842912};
        iArr[3] = new int[]{-16842910, -16842912};
        checkedStates = iArr;
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Because the list is cached, theme colors are read only on first use; later theme changes
        // are not seen by this instance.
        if (this.materialTintList == null) {
            int[] iArr = new int[checkedStates.length];
            int accentColor = ThemeColors.getColor(2130968871, this);
            int surfaceColor = ThemeColors.getColor(2130968901, this);
            int onSurfaceColor = ThemeColors.getColor(2130968885, this);
            // Each row's color comes from ThemeColors.layer with the surface color, a second color
            // and a factor. Row 0 uses 1.0 with the accent, row 1 uses 0.54 with on-surface, and
            // rows 2 and 3 both use 0.38 with on-surface, so they share one color.
            iArr[0] = ThemeColors.layer(1.0f, surfaceColor, accentColor);
            iArr[1] = ThemeColors.layer(0.54f, surfaceColor, onSurfaceColor);
            iArr[2] = ThemeColors.layer(0.38f, surfaceColor, onSurfaceColor);
            iArr[3] = ThemeColors.layer(0.38f, surfaceColor, onSurfaceColor);
            this.materialTintList = new ColorStateList(checkedStates, iArr);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing tint is kept; the theme list is applied only when no button tint is set.
        if (this.useMaterialTheme && ButtonTintCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean z) {
        this.useMaterialTheme = z;
        if (z) {
            ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the option off clears any button tint, including one not set by this class.
            ButtonTintCompat.setButtonTintList(this, null);
        }
    }
}
