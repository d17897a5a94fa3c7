/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Four floats (left, top, right, bottom) per bar, one bar per stacked value. */
public class BarBuffer {
    public float[] buffer;
    /* the release build's short names: the buffer (b), inverted (d), bar width (e) */
    public float[] b;
    public boolean d;
    public float e = 1f;

    public BarBuffer(int size) { buffer = new float[size]; b = buffer; }

    public void setBarWidth(float width) { e = width; }
    public void setInverted(boolean inverted) { d = inverted; }

    /** feed */
    public void b(IBarDataSet data) { feed(data); }

    public void feed(IBarDataSet data) {
        int size = 0;
        for (int i = 0; i < data.getEntryCount(); i++) {
            BarEntry e = data.getEntryForIndex(i);
            size += 4 * (e.yVals == null ? 1 : e.yVals.length);
        }
        buffer = new float[size];
        b = buffer;
        int k = 0;
        for (int i = 0; i < data.getEntryCount(); i++) {
            BarEntry e = data.getEntryForIndex(i);
            float left = e.x - this.e / 2f, right = e.x + this.e / 2f;
            if (e.yVals == null) {
                k = put(k, left, e.y, right, 0f);
            } else {
                float base = 0f;
                for (float v : e.yVals) {
                    k = put(k, left, base + v, right, base);
                    base += v;
                }
            }
        }
    }

    private int put(int k, float left, float top, float right, float bottom) {
        buffer[k] = left;
        buffer[k + 1] = d ? bottom : top;
        buffer[k + 2] = right;
        buffer[k + 3] = d ? top : bottom;
        return k + 4;
    }
}
