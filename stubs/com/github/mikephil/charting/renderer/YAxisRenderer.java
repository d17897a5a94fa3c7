/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the axis' label count of evenly spaced labels and grid lines over its range. */
public class YAxisRenderer extends AxisRenderer {
    public final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mYAxis.getTextSize());
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mGridPaint.setColor(mYAxis.getGridColor());
        mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        int count = Math.max(2, mYAxis.getLabelCount());
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        for (int i = 0; i < count; i++) {
            if (i == 0 && !mYAxis.isDrawBottomYValuesEnabled()) continue;
            float value = mYAxis.mAxisMinimum + mYAxis.mAxisRange * i / (count - 1);
            float[] pt = {0f, value};
            mTrans.pointValuesToPixel(pt);
            if (mYAxis.isDrawGridLinesEnabled()) c.drawLine(r.left, pt[1], r.right, pt[1], mGridPaint);
            String label = mYAxis.getFormattedLabel(value);
            float x = left ? r.left - mYAxis.getXOffset() - mAxisLabelPaint.measureText(label) : r.right + mYAxis.getXOffset();
            c.drawText(label, x, pt[1], mAxisLabelPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {}
}
