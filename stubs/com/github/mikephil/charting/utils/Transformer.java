/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/** Maps values to pixels linearly: x over the visible part of [xMin, xMax], y over the axis range. */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final AxisBase yAxis;
    public float xMin;
    public float xRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler, AxisBase yAxis) {
        this.viewPortHandler = viewPortHandler;
        this.yAxis = yAxis;
    }

    public void setX(float min, float range) {
        xMin = min;
        xRange = range <= 0 ? 1f : range;
    }

    /** pointValuesToPixel */
    public void e(float[] pts) { pointValuesToPixel(pts); }

    public void pointValuesToPixel(float[] pts) {
        android.graphics.RectF r = viewPortHandler.getContentRect();
        float scaleX = viewPortHandler.getScaleX();
        float yRange = yAxis.mAxisRange == 0 ? 1f : yAxis.mAxisRange;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - xMin) / xRange * r.width() * scaleX - viewPortHandler.getTransX();
            pts[i + 1] = r.bottom - (pts[i + 1] - yAxis.mAxisMinimum) / yRange * r.height();
        }
    }
}
