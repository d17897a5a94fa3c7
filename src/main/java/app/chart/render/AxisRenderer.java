/*
 * Custom x-axis renderer for MPAndroidChart that keeps the library's label drawing for the four
 * fixed positions and adds extra work for any other position. In that case each entry in
 * labelEntries is projected to a pixel x and its text is drawn in white near the top of the
 * canvas, thinned out when the zoom shows a wide range, before the normal labels are drawn under
 * the chart. The axis line follows the content rectangle's top or bottom edge, shrunk to a single
 * corner point when mirrored is set.
 */
package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import res.ResourceCache;

public final class AxisRenderer extends XAxisRenderer {
    public final Context context;
    /**
     * Kept apart from the library's label paint, so entry styling does not leak into the standard
     * axis labels.
     */
    public final Paint labelPaint;
    /**
     * Read on every label pass and not filled here; callers add entries, which are drawn in list
     * order.
     */
    public final ArrayList<LabelEntry> labelEntries = new ArrayList<>();
    /**
     * When true, the axis line shrinks to the right-hand corner instead of spanning the content
     * width.
     */
    public final boolean mirrored;

    public AxisRenderer(Context context, boolean mirrored, ViewPortHandler viewPort, XAxis axisConfig, Transformer valueTransformer) {
        super(viewPort, axisConfig, valueTransformer);
        this.mirrored = mirrored;
        Paint paint = new Paint();
        this.labelPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.context = context;
    }

    @Override // XAxisRenderer
    public final void renderAxisLabels(Canvas canvas) {
        XAxis config = this.mXAxis;
        if (config.isEnabled() && config.isDrawLabelsEnabled()) {
            float yOffset = config.getYOffset();
            // The shared label paint is reset from the axis config on each pass so earlier changes
            // do not carry over.
            Paint paint = mAxisLabelPaint;
            paint.setTypeface(config.getTypeface());
            paint.setTextSize(config.getTextSize());
            paint.setColor(config.getTextColor());
            // Pooled point that must be returned with recycleInstance at the end of the block;
            // anchor x 0.5 centers each label on its x position.
            MPPointF anchor = MPPointF.getInstance(0.0f, 0.0f);
            XAxis.XAxisPosition position = config.getPosition();
            XAxis.XAxisPosition top = XAxis.XAxisPosition.TOP;
            ViewPortHandler viewPort = this.mViewPortHandler;
            if (position == top) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                drawLabels(canvas, viewPort.getContentRect().top - yOffset, anchor);
            } else if (position == XAxis.XAxisPosition.TOP_INSIDE) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                drawLabels(canvas, viewPort.getContentRect().top + yOffset + config.mLabelRotatedHeight, anchor);
            } else if (position == XAxis.XAxisPosition.BOTTOM) {
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                drawLabels(canvas, viewPort.getContentRect().bottom + yOffset, anchor);
            } else if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) {
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                drawLabels(canvas, (viewPort.getContentRect().bottom - yOffset) - config.mLabelRotatedHeight, anchor);
            } else {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                ArrayList<LabelEntry> arrayList = this.labelEntries;
                if (arrayList != null && arrayList.size() > 0) {
                    float[] points = new float[4];
                    // Axis range visible at the current zoom. For example, a range of 250 at scale
                    // 1 gives a step of (int)(2.5 + 1) = 3, so every third entry is drawn; at
                    // scale 2.5 the visible range is 100 and every entry is drawn.
                    float visibleRange = this.mAxis.mAxisRange / viewPort.getScaleX();
                    // Skip entries when too many are visible at the current zoom.
                    int step = visibleRange > 100.0f ? (int) ((visibleRange / 100.0f) + 1.0f) : 1;
                    for (int index = 0; index < arrayList.size(); index += step) {
                        LabelEntry labelEntry = arrayList.get(index);
                        points[0] = labelEntry.xPosition;
                        points[2] = labelEntry.xPosition;
                        // Only the x values in slots 0 and 2 are used; the y slots are filled
                        // afterwards with the content top and bottom.
                        this.mTrans.pointValuesToPixel(points);
                        RectF rectF = viewPort.getContentRect();
                        points[1] = rectF.top;
                        points[3] = rectF.bottom;
                        Paint paint2 = this.labelPaint;
                        paint2.setStyle(Paint.Style.STROKE);
                        paint2.setColor(labelEntry.color);
                        paint2.setStrokeWidth(0.5f);
                        String str = labelEntry.text;
                        // Entries with null or empty text draw nothing.
                        if (str != null && !str.equals("")) {
                            Context context = this.context;
                            if (context != null) {
                                // Without a context the paint keeps whatever typeface it last had.
                                paint2.setTypeface(ResourceCache.getFont(R.font.lxc_num_font, context));
                            }
                            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint2.setPathEffect(null);
                            // -1 is opaque white as an ARGB int, replacing the entry's own color
                            // for the text.
                            paint2.setColor(-1);
                            float textSize = Utils.convertDpToPixel(12.0f);
                            paint2.setTextSize(textSize);
                            paint2.setAntiAlias(true);
                            float textTop = rectF.top - Utils.convertDpToPixel(15.0f);
                            // Shifts the text left by a quarter of the text size per character as
                            // a rough half-width; e.g. 4 characters at a 12 px size start 12 px
                            // left of the entry's x.
                            float length = (points[0] - ((textSize * str.length()) / 4.0f)) - 0.0f;
                            // textTop is top minus 15 dp, so this is always 15 dp in pixels,
                            // whatever the content rectangle.
                            float textY = rectF.top - textTop;
                            // Text whose start falls outside the content rectangle's horizontal
                            // span is skipped, not clipped.
                            if (length >= rectF.left && length < rectF.right) {
                                canvas.drawText(str, length, textY, paint2);
                            }
                        }
                    }
                }
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                // Standard labels are then drawn just under the content bottom, 5 px closer than
                // yOffset alone would place them.
                drawLabels(canvas, (viewPort.getContentRect().bottom + yOffset) - 5.0f, anchor);
            }
            MPPointF.recycleInstance(anchor);
        }
    }

    @Override // XAxisRenderer
    public final void renderAxisLine(Canvas canvas) {
        XAxis config = this.mXAxis;
        if (config.isDrawAxisLineEnabled() && config.isEnabled()) {
            Paint paint = this.mAxisLinePaint;
            paint.setColor(config.getAxisLineColor());
            paint.setStrokeWidth(config.getAxisLineWidth());
            paint.setPathEffect(null);
            XAxis.XAxisPosition position = config.getPosition();
            XAxis.XAxisPosition top = XAxis.XAxisPosition.TOP;
            ViewPortHandler viewPort = this.mViewPortHandler;
            boolean mirrored = this.mirrored;
            // BOTH_SIDED is not included here, so that position draws only the bottom line.
            if (position == top || position == XAxis.XAxisPosition.TOP_INSIDE) {
                // Start and end are the same top-right corner point.
                if (mirrored) {
                    RectF rectF = viewPort.getContentRect();
                    float right = rectF.right;
                    float topY = rectF.top;
                    canvas.drawLine(right, topY, right, topY, paint);
                } else {
                    RectF rectF2 = viewPort.getContentRect();
                    float left = rectF2.left;
                    float topY2 = rectF2.top;
                    canvas.drawLine(left, topY2, rectF2.right, topY2, paint);
                }
            }
            XAxis.XAxisPosition currentPosition = config.getPosition();
            if (currentPosition == XAxis.XAxisPosition.BOTTOM || currentPosition == XAxis.XAxisPosition.BOTTOM_INSIDE || currentPosition == XAxis.XAxisPosition.BOTH_SIDED) {
                if (mirrored) {
                    RectF rectF3 = viewPort.getContentRect();
                    float right2 = rectF3.right;
                    float bottom = rectF3.bottom;
                    canvas.drawLine(right2, bottom, right2, bottom, paint);
                    return;
                }
                RectF rectF4 = viewPort.getContentRect();
                float left2 = rectF4.left;
                float bottom2 = rectF4.bottom;
                canvas.drawLine(left2, bottom2, rectF4.right, bottom2, paint);
            }
        }
    }
}
