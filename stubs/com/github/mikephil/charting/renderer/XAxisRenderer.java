/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws one label per whole x value that the formatter gives a text. */
public class XAxisRenderer extends AxisRenderer {
    public final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        drawLabels(c, mViewPortHandler.getContentRect().bottom + mXAxis.getYOffset(), anchor);
        MPPointF.recycleInstance(anchor);
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        android.graphics.RectF r = mViewPortHandler.getContentRect();
        c.drawLine(r.left, r.bottom, r.right, r.bottom, mAxisLinePaint);
    }

    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        int first = (int) Math.ceil(mTrans.xMin);
        int last = (int) Math.floor(mTrans.xMin + mTrans.xRange);
        for (int x = first; x <= last; x++) {
            String label = mXAxis.getFormattedLabel(x);
            if (label == null || label.isEmpty()) continue;
            float[] pt = {x, 0f};
            mTrans.pointValuesToPixel(pt);
            if (pt[0] < mViewPortHandler.getContentRect().left || pt[0] > mViewPortHandler.getContentRect().right) continue;
            float width = mAxisLabelPaint.measureText(label);
            float y = pos + (anchor.y == 0f ? mAxisLabelPaint.getTextSize() : 0f);
            c.drawText(label, pt[0] - width * anchor.x, y, mAxisLabelPaint);
        }
    }
}
