package app.chart.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chartaxis.XAxisConfig;

import chartrender.AxisLabelRenderer;

import chartutils.ChartPoint;
import chartutils.ChartUtils;
import chartutils.ChartViewPort;
import chartutils.ValueTransformer;

import java.util.ArrayList;

import res.ResourceCache;

/**
 * Draws x-axis labels for each axis position. Other positions also draw the coloured label entries
 * near the top before the normal labels at the bottom.
 */
public final class AxisRenderer extends AxisLabelRenderer {
    public final Context context;
    public final Paint labelPaint;
    public final ArrayList<LabelEntry> labelEntries = new ArrayList<>();
    public final boolean mirrored;

    public AxisRenderer(Context context, boolean mirrored, ChartViewPort viewPort, XAxisConfig axisConfig, ValueTransformer valueTransformer) {
        super(viewPort, axisConfig, valueTransformer);
        this.mirrored = mirrored;
        Paint paint = new Paint();
        this.labelPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.context = context;
    }

    @Override // chartrender.AxisLabelRenderer
    public final void renderAxisLabels(Canvas canvas) {
        XAxisConfig config = this.xAxis;
        if (config.enabled && config.drawLabels) {
            float yOffset = config.yOffset;
            Paint paint = axisLabelPaint;
            paint.setTypeface(config.typeface);
            paint.setTextSize(config.textSize);
            paint.setColor(config.textColor);
            // The anchor comes from a pool and is recycled at the end, so every branch must reach
            // the recycle call.
            ChartPoint anchor = ChartPoint.obtain(0.0f, 0.0f);
            XAxisConfig.Position position = config.position;
            XAxisConfig.Position top = XAxisConfig.Position.TOP;
            ChartViewPort viewPort = this.viewPort;
            // Top positions anchor the text by its bottom edge (y = 1), and bottom positions
            // anchor it by its top edge (y = 0).
            if (position == top) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                drawLabels(canvas, viewPort.contentRect.top - yOffset, anchor);
            } else if (position == XAxisConfig.Position.TOP_INSIDE) {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                drawLabels(canvas, viewPort.contentRect.top + yOffset + config.labelRotatedHeight, anchor);
            } else if (position == XAxisConfig.Position.BOTTOM) {
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                drawLabels(canvas, viewPort.contentRect.bottom + yOffset, anchor);
            } else if (position == XAxisConfig.Position.BOTTOM_INSIDE) {
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                drawLabels(canvas, (viewPort.contentRect.bottom - yOffset) - config.labelRotatedHeight, anchor);
            } else {
                anchor.x = 0.5f;
                anchor.y = 1.0f;
                ArrayList<LabelEntry> arrayList = this.labelEntries;
                if (arrayList != null && arrayList.size() > 0) {
                    float[] points = new float[4];
                    // The visible span shrinks as the chart zooms in. Example: an axis range of
                    // 500 at scaleX 2 gives a span of 250.
                    float visibleRange = this.axis.axisRange / viewPort.scaleX;
                    // Skip entries when too many are visible at the current zoom.
                    int step = visibleRange > 100.0f ? (int) ((visibleRange / 100.0f) + 1.0f) : 1;
                    for (int index = 0; index < arrayList.size(); index += step) {
                        LabelEntry labelEntry = arrayList.get(index);
                        points[0] = labelEntry.xPosition;
                        points[2] = labelEntry.xPosition;
                        // Only the x values are transformed. The y slots are then overwritten with
                        // the content top and bottom.
                        this.transformer.pointValuesToPixel(points);
                        RectF rectF = viewPort.contentRect;
                        points[1] = rectF.top;
                        points[3] = rectF.bottom;
                        Paint paint2 = this.labelPaint;
                        // The style is reset for each entry, because a text entry leaves the paint
                        // filled, white and at the 12-unit size.
                        paint2.setStyle(Paint.Style.STROKE);
                        paint2.setColor(labelEntry.color);
                        paint2.setStrokeWidth(0.5f);
                        String str = labelEntry.text;
                        if (str != null && !str.equals("")) {
                            Context context = this.context;
                            if (context != null) {
                                paint2.setTypeface(ResourceCache.getFont(R.font.lxc_num_font, context));
                            }
                            paint2.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint2.setPathEffect(null);
                            // The colour -1 is opaque white.
                            paint2.setColor(-1);
                            float textSize = ChartUtils.toPixels(12.0f);
                            paint2.setTextSize(textSize);
                            paint2.setAntiAlias(true);
                            float textTop = rectF.top - ChartUtils.toPixels(15.0f);
                            // This is a rough centring that assumes each character is half the
                            // text size wide. Example: a text size of 36 px and 5 characters put
                            // the text 45 px left of the point.
                            float length = (points[0] - ((textSize * str.length()) / 4.0f)) - 0.0f;
                            // This always works out to toPixels(15) from the canvas top, whatever
                            // the top of the content rect is.
                            float textY = rectF.top - textTop;
                            // Labels whose left edge falls outside the content rect are not drawn.
                            if (length >= rectF.left && length < rectF.right) {
                                canvas.drawText(str, length, textY, paint2);
                            }
                        }
                    }
                }
                anchor.x = 0.5f;
                anchor.y = 0.0f;
                // These labels sit 5 px higher than the plain BOTTOM position.
                drawLabels(canvas, (viewPort.contentRect.bottom + yOffset) - 5.0f, anchor);
            }
            ChartPoint.recycle(anchor);
        }
    }

    @Override // chartrender.AxisLabelRenderer
    public final void renderAxisLine(Canvas canvas) {
        XAxisConfig config = this.xAxis;
        if (config.drawAxisLine && config.enabled) {
            Paint paint = this.axisLinePaint;
            paint.setColor(config.axisLineColor);
            paint.setStrokeWidth(config.axisLineWidth);
            paint.setPathEffect(null);
            XAxisConfig.Position position = config.position;
            XAxisConfig.Position top = XAxisConfig.Position.TOP;
            ChartViewPort viewPort = this.viewPort;
            boolean mirrored = this.mirrored;
            // This check is separate from the bottom one below, so the top and bottom lines are
            // decided independently.
            if (position == top || position == XAxisConfig.Position.TOP_INSIDE) {
                if (mirrored) {
                    RectF rectF = viewPort.contentRect;
                    float right = rectF.right;
                    float topY = rectF.top;
                    canvas.drawLine(right, topY, right, topY, paint);
                } else {
                    RectF rectF2 = viewPort.contentRect;
                    float left = rectF2.left;
                    float topY2 = rectF2.top;
                    canvas.drawLine(left, topY2, rectF2.right, topY2, paint);
                }
            }
            XAxisConfig.Position currentPosition = config.position;
            if (currentPosition == XAxisConfig.Position.BOTTOM || currentPosition == XAxisConfig.Position.BOTTOM_INSIDE || currentPosition == XAxisConfig.Position.BOTH_SIDED) {
                if (mirrored) {
                    RectF rectF3 = viewPort.contentRect;
                    float right2 = rectF3.right;
                    float bottom = rectF3.bottom;
                    canvas.drawLine(right2, bottom, right2, bottom, paint);
                    return;
                }
                RectF rectF4 = viewPort.contentRect;
                float left2 = rectF4.left;
                float bottom2 = rectF4.bottom;
                canvas.drawLine(left2, bottom2, rectF4.right, bottom2, paint);
            }
        }
    }
}
