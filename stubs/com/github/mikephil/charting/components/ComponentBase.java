/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    /** enabled */
    public boolean a = true;
    /** x offset in pixels */
    public float b = Utils.convertDpToPixel(5f);
    /** y offset in pixels */
    public float c = Utils.convertDpToPixel(5f);
    /** typeface */
    public Typeface d;
    /** text size in pixels */
    public float e = Utils.convertDpToPixel(10f);
    /** text colour */
    public int f = 0xFF000000;

    public boolean isEnabled() { return a; }
    public void setEnabled(boolean enabled) { a = enabled; }
    public float getXOffset() { return b; }
    public void setXOffset(float dp) { b = Utils.convertDpToPixel(dp); }
    public float getYOffset() { return c; }
    public void setYOffset(float dp) { c = Utils.convertDpToPixel(dp); }
    public Typeface getTypeface() { return d; }
    public void setTypeface(Typeface typeface) { d = typeface; }
    public float getTextSize() { return e; }
    /** text size in dp, kept between 6 and 24 */
    public void setTextSize(float dp) { e = Utils.convertDpToPixel(Math.max(6f, Math.min(24f, dp))); }
    public void a(float dp) { setTextSize(dp); }
    public int getTextColor() { return f; }
    public void setTextColor(int color) { f = color; }
}
