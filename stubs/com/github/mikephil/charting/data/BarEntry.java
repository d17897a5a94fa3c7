/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.data;

/** A bar, plain (y) or stacked (yVals, y is their sum). */
public class BarEntry extends Entry {
    public float[] yVals;
    /* the release build's short names: y (a), data (b), x (c), stacked values (d), their ranges (e),
     * negative and positive sums (f, g); kept up to date by the setters */
    public float a;
    public Object b;
    public float c;
    public float[] d;
    public com.github.mikephil.charting.highlight.Range[] e = new com.github.mikephil.charting.highlight.Range[0];
    public float f;
    public float g;

    private void sync() {
        a = y;
        b = data;
        c = x;
        d = yVals;
        f = 0f;
        g = 0f;
        if (yVals != null) {
            e = new com.github.mikephil.charting.highlight.Range[yVals.length];
            float neg = 0f, pos = 0f;
            for (int i = 0; i < yVals.length; i++) {
                float v = yVals[i];
                if (v < 0) { e[i] = new com.github.mikephil.charting.highlight.Range(neg, neg + v); neg += v; f += -v; }
                else { e[i] = new com.github.mikephil.charting.highlight.Range(pos, pos + v); pos += v; g += v; }
            }
        }
    }

    @Override public void setX(float x) { super.setX(x); sync(); }
    @Override public void setY(float y) { super.setY(y); sync(); }
    @Override public void setData(Object data) { super.setData(data); sync(); }

    public BarEntry(float x) { super(x, 0f, null); sync(); }
    public BarEntry(float x, float y) { super(x, y, null); sync(); }
    public BarEntry(float x, float y, Object data) { super(x, y, data); sync(); }
    public BarEntry(float x, float[] vals) { this(x, vals, null); }
    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        yVals = vals;
        sync();
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    public float[] getYVals() { return yVals; }
    public boolean isStacked() { return yVals != null; }
}
