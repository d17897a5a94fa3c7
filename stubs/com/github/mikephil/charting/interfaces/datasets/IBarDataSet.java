/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    /** The entry at x (the nearest one when none sits exactly there), or null when empty. */
    BarEntry getEntryForXValue(float x, float closestToY);
    String getLabel();
    int getStackSize();

    /* the release build's short names */
    /** getEntryForXValue */
    BarEntry M(float x, float closestToY);
    /** value text colour */
    int j();
    /** value text size */
    float m();
    /** value typeface */
    android.graphics.Typeface s();
    /** bar border colour */
    int e();
    /** bar border width */
    float i();
}
