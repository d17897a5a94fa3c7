/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    /** The last highlight a touch chose. */
    public static final class TouchState {
        public Highlight b;
    }

    /** data */
    public BarData b;
    /** offsets calculated */
    public boolean z;
    /** highlighted values */
    public Highlight[] A;
    public final TouchState n = new TouchState();

    private final Legend legend = new Legend();
    private Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator();
    private final Transformer leftTransformer = new Transformer(viewPortHandler, axisLeft);
    private final Transformer rightTransformer = new Transformer(viewPortHandler, axisRight);
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private YAxisRenderer leftAxisRenderer = new YAxisRenderer(viewPortHandler, axisLeft, leftTransformer);
    private YAxisRenderer rightAxisRenderer = new YAxisRenderer(viewPortHandler, axisRight, rightTransformer);
    private OnChartGestureListener gestureListener;
    private Object valueSelectedListener;
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private final Paint gridBackgroundPaint = new Paint();
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float extraLeft, extraTop, extraRight, extraBottom;
    private int maxVisibleCount = 100;
    private float scaleMinX = 1f, scaleMinY = 1f;
    private float xLabelOffset;

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        axisRight.setEnabled(true);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public Legend getLegend() { return legend; }
    public Description getDescription() { return description; }
    public void setDescription(Description d) { description = d; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setDrawGridBackground(boolean draw) { drawGridBackground = draw; }
    public void setGridBackgroundColor(int color) { gridBackgroundPaint.setColor(color); }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleXEnabled || scaleYEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public void setExtraLeftOffset(float dp) { extraLeft = Utils.convertDpToPixel(dp); }
    public void setExtraTopOffset(float dp) { extraTop = Utils.convertDpToPixel(dp); }
    public void setExtraRightOffset(float dp) { extraRight = Utils.convertDpToPixel(dp); }
    public void setExtraBottomOffset(float dp) { extraBottom = Utils.convertDpToPixel(dp); }

    /** Lays the content rect out inside the view, less the extra offsets and the axes' label room. */
    public void refreshOffsets() {
        // Each enabled y axis gets a fixed 30 dp of label room, whereas MPAndroidChart measures
        // the labels and the legend.
        float labelRoom = Utils.convertDpToPixel(30f);
        float left = extraLeft + (axisLeft.isEnabled() ? labelRoom : 0f);
        float right = extraRight + (axisRight.isEnabled() ? labelRoom : 0f);
        float bottom = extraBottom + (xAxis.isEnabled() ? xAxis.getTextSize() + xAxis.getYOffset() : 0f);
        viewPortHandler.setChartDimens(getWidth(), getHeight(), left, extraTop, right, bottom);
        z = true;
    }

    public void k() { refreshOffsets(); }

    public OnChartGestureListener getOnChartGestureListener() { return gestureListener; }
    public void setOnChartGestureListener(OnChartGestureListener listener) { gestureListener = listener; }
    public void setOnChartValueSelectedListener(Object listener) { valueSelectedListener = listener; }
    public MarkerView getMarker() { return marker; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public BarChartRenderer getRenderer() { return renderer; }
    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Transformer getTransformer(YAxis.AxisDependency which) { return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer; }
    public Transformer a(YAxis.AxisDependency which) { return getTransformer(which); }
    /** highlight the full bar of a stacked entry */
    public boolean o0;
    /**
     * Always false, unlike MPAndroidChart, where it reports whether that axis was set to inverted.
     */
    public boolean isInverted(YAxis.AxisDependency which) { return false; }
    public boolean l(YAxis.AxisDependency which) { return isInverted(which); }
    public void setXAxisRenderer(XAxisRenderer renderer) { xAxisRenderer = renderer; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { leftAxisRenderer = renderer; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { rightAxisRenderer = renderer; }

    public BarData getData() { return b; }
    public BarData getBarData() { return b; }

    /** Takes the data, fits the axes to it (where no bound was set) and redraws. */
    public void setData(BarData data) {
        b = data;
        z = false;
        A = null;
        if (data != null) {
            float half = data.getBarWidth() / 2f;
            // The x range always gets half a bar width on each side, which MPAndroidChart adds
            // only when fitting bars is on; bars at 0 to 4 of width 0.85 span -0.425 to 4.425.
            float xMin = data.getXMin() - half, xMax = data.getXMax() + half;
            xAxis.calculate(xMin, xMax);
            // Unless a bound was set, the lower bound is never above zero and no top or bottom
            // space is added, whereas MPAndroidChart pads the data range by its space percentages.
            axisLeft.calculate(Math.min(0f, data.getYMin()), data.getYMax());
            axisRight.calculate(Math.min(0f, data.getYMin()), data.getYMax());
            leftTransformer.setX(xMin, xMax - xMin);
            rightTransformer.setX(xMin, xMax - xMin);
            renderer.initBuffers();
        }
        invalidate();
    }

    public void clear() {
        b = null;
        z = false;
        A = null;
        n.b = null;
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }
    /**
     * Only stored; unlike MPAndroidChart, nothing here keeps the zoom above these minima.
     */
    public void setScaleMinima(float x, float y) { scaleMinX = x; scaleMinY = y; }
    public void m(float x, float y) { setScaleMinima(x, y); }

    /** Moves the view so that x is at the left edge of the visible part. */
    public void scrollTo(float x, YAxis.AxisDependency which) {
        Transformer t = getTransformer(which);
        float[] pt = {x, 0f};
        float old = viewPortHandler.getTransX();
        viewPortHandler.setTransX(0f);
        t.pointValuesToPixel(pt);
        viewPortHandler.setTransX(Math.max(0f, pt[0] - viewPortHandler.getContentRect().left));
        if (old != viewPortHandler.getTransX()) invalidate();
    }

    public void j(float x, YAxis.AxisDependency which) { scrollTo(x, which); }

    /** Highlights the value at x of the first data set. */
    public void setXLabelOffset(float x) {
        xLabelOffset = x;
        highlightValue(b == null ? null : new Highlight(x, Float.NaN, 0), false);
    }

    public void d(float x) { setXLabelOffset(x); }

    public Highlight[] getHighlighted() { return A; }

    /**
     * callListener is ignored, and a highlight whose entry is not found is still kept, whereas
     * MPAndroidChart drops such a highlight and, when asked, notifies the value-selected listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        A = high == null ? null : new Highlight[]{high};
        n.b = high;
        if (high != null && marker != null && b != null) {
            IBarDataSet set = b.getDataSetByIndex(high.dataSetIndex);
            BarEntry e = set == null ? null : set.getEntryForXValue(high.x, high.y);
            if (e != null) marker.refreshContent(e, high);
        }
        invalidate();
    }

    public void e(Highlight high, boolean callListener) { highlightValue(high, callListener); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!z) refreshOffsets();
        if (b == null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(noDataText, getWidth() / 2f - p.measureText(noDataText) / 2f, getHeight() / 2f, p);
            return;
        }
        if (drawGridBackground) canvas.drawRect(viewPortHandler.getContentRect(), gridBackgroundPaint);
        if (axisLeft.isEnabled()) leftAxisRenderer.renderAxisLabels(canvas);
        if (axisRight.isEnabled()) rightAxisRenderer.renderAxisLabels(canvas);
        xAxisRenderer.renderAxisLine(canvas);
        renderer.drawData(canvas);
        if (A != null) renderer.b(canvas, A);
        renderer.c(canvas);
        xAxisRenderer.renderAxisLabels(canvas);
    }
}
