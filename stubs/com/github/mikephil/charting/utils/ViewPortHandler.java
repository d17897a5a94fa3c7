/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart's content rect and its x scale (how many times the data is wider than the view). */
public class ViewPortHandler {
    public final RectF mContentRect = new RectF();
    /** the content rect, under the release build's short name */
    public final RectF b = mContentRect;
    public float chartWidth;
    public float chartHeight;
    private float scaleX = 1f;
    private float transX;

    public RectF getContentRect() { return mContentRect; }
    public float getScaleX() { return scaleX; }
    public float getTransX() { return transX; }
    public void setTransX(float x) { transX = x; }

    public void setChartDimens(float width, float height, float left, float top, float right, float bottom) {
        chartWidth = width;
        chartHeight = height;
        mContentRect.set(left, top, width - right, height - bottom);
    }

    /** Takes the x scale of the matrix (at least 1). */
    public Matrix refresh(Matrix matrix, View chart, boolean invalidate) {
        float[] v = new float[9];
        matrix.getValues(v);
        scaleX = Math.max(1f, v[Matrix.MSCALE_X]);
        if (invalidate && chart != null) chart.invalidate();
        return matrix;
    }

    public Matrix j(Matrix matrix, View chart, boolean invalidate) { return refresh(matrix, chart, invalidate); }

    /** isInBoundsLeft */
    public boolean d(float x) { return isInBoundsLeft(x); }
    /** isInBoundsRight */
    public boolean e(float x) { return isInBoundsRight(x); }

    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1; }
    public boolean isInBoundsRight(float x) { return mContentRect.right >= (int) (x * 100f) / 100f - 1; }
}
