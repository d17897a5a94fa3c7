/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.data;

/** A bar, plain (y) or stacked (yVals, y is their sum). */
public class BarEntry extends Entry {
    public float[] yVals;

    public BarEntry(float x) { super(x, 0f, null); }
    public BarEntry(float x, float y) { super(x, y, null); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); }
    public BarEntry(float x, float[] vals) { this(x, vals, null); }
    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }
}
