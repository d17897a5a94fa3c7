/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each data set's bars as plain rects in the set's colour. */
public class BarChartRenderer {
    public final BarChart mChart;
    public final ChartAnimator mAnimator;
    public final ViewPortHandler mViewPortHandler;
    public final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mBarRect = new RectF();
    public BarBuffer[] mBarBuffers;
    /* the release build's short names: chart (f), view port (a), render paint (c), value paint (e),
     * bar rect (g), border paint (j), buffers (h) */
    public final BarChart f;
    public final ViewPortHandler a;
    public final Paint c = mRenderPaint;
    public final Paint e = mValuePaint;
    public final RectF g = mBarRect;
    public final Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    public BarBuffer[] h;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        f = chart;
        a = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    public Paint getPaintValues() { return mValuePaint; }

    public void initBuffers() {
        BarData data = mChart.getBarData();
        if (data == null) { mBarBuffers = null; h = null; return; }
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) mBarBuffers[i] = new BarBuffer(0);
        h = mBarBuffers;
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        if (mBarBuffers == null || mBarBuffers.length != data.getDataSetCount()) initBuffers();
        for (int i = 0; i < data.getDataSetCount(); i++) f(c, data.getDataSetByIndex(i), i);
    }

    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(mChart.getAxisLeft().isEnabled() ? com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT : com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT);
        BarBuffer buffer = mBarBuffers[index];
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        if (dataSet instanceof BarDataSet) mRenderPaint.setColor(((BarDataSet) dataSet).getColor());
        for (int j = 0; j + 3 < buffer.buffer.length; j += 4) {
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {}

    /** drawDataSet */
    public void f(Canvas c, IBarDataSet dataSet, int index) { drawDataSet(c, dataSet, index); }

    /** drawHighlighted */
    public void b(Canvas c, Highlight[] indices) { drawHighlighted(c, indices); }

    /** isInBoundsX */
    public boolean e(BarEntry e, IBarDataSet set) { return isInBoundsX(e, set); }

    /** prepareBarHighlight */
    public void h(float x, float y1, float y2, float barWidthHalf, Transformer trans) { prepareBarHighlight(x, y1, y2, barWidthHalf, trans); }

    /** Draws the values over the bars; nothing here. */
    public void c(Canvas c) {}

    public boolean isInBoundsX(BarEntry e, IBarDataSet set) {
        return e != null && set != null;
    }

    public void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        float[] pts = {x - barWidthHalf, y1, x + barWidthHalf, y2};
        trans.pointValuesToPixel(pts);
        mBarRect.set(pts[0], pts[1], pts[2], pts[3]);
    }

    public void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
