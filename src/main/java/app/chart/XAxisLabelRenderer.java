/*
 * Draws the X axis of an MPAndroidChart chart with an optional extra row of labels. The axis line
 * runs along the top or bottom edge of the content rectangle, depending on the axis position. The
 * four single-side positions hand their labels to the library's drawLabels with an anchor. Any
 * other position first draws the entries in values near the top of the view, then the library
 * labels just below the content area.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

import app.R;
import res.ResourceCache;

public final class XAxisLabelRenderer extends XAxisRenderer
{
	/**
	 * Custom labels whose value is in chart x units; each is converted to pixels through mTrans at
	 * draw time.
	 */
	public final ArrayList<LabelEntry> values = new ArrayList<>();
	public final Context context;
	public final boolean isMirrored;
	/**
	 * Reused and reconfigured for every custom label that is drawn.
	 */
	public final Paint labelPaint = new Paint();

	public XAxisLabelRenderer(Context context, boolean isMirrored, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans)
	{
		super(viewPortHandler, xAxis, trans);
		this.context = context;
		this.isMirrored = isMirrored;
	}

	@Override
	public void renderAxisLine(Canvas c)
	{
		XAxis xAxis = mXAxis;
		if ( ! xAxis.isDrawAxisLineEnabled() || ! xAxis.isEnabled()) return;
		Paint paint = mAxisLinePaint;
		paint.setColor(xAxis.getAxisLineColor());
		paint.setStrokeWidth(xAxis.getAxisLineWidth());
		paint.setPathEffect(null);
		RectF content = mViewPortHandler.getContentRect();
		if (
			(xAxis.getPosition() == XAxis.XAxisPosition.TOP) ||
			(xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE)
		)
		{
			if (isMirrored)
			{
				// When mirrored, the same segment is drawn from right to left.
				c.drawLine(content.right, content.top, content.left, content.top, paint);
			}
			else
			{
				c.drawLine(content.left, content.top, content.right, content.top, paint);
			}
		}
		// BOTH_SIDED matches only this branch, so it gets a bottom line and no top line.
		if (
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) ||
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) ||
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED)
		)
		{
			if (isMirrored)
			{
				c.drawLine(content.right, content.bottom, content.left, content.bottom, paint);
			}
			else
			{
				c.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
			}
		}
	}

	@Override
	public void renderAxisLabels(Canvas c)
	{
		XAxis xAxis = mXAxis;
		if ( ! xAxis.isEnabled() || ! xAxis.isDrawLabelsEnabled()) return;
		float yOffset = xAxis.getYOffset();
		Paint paint = mAxisLabelPaint;
		paint.setTypeface(xAxis.getTypeface());
		paint.setTextSize(xAxis.getTextSize());
		paint.setColor(xAxis.getTextColor());

		// A pooled point, recycled at the end. Anchor x 0.5 centres labels on their x position, y
		// 0 places them below the given y, and y 1 places them above it.
		MPPointF pointF = MPPointF.getInstance(0, 0);
		XAxis.XAxisPosition position = xAxis.getPosition();
		if (position == XAxis.XAxisPosition.BOTTOM)
		{
			pointF.x = 0.5f;
			pointF.y = 0.0f;
			drawLabels(c, mViewPortHandler.getContentRect().bottom + yOffset, pointF);
		}
		else if (position == XAxis.XAxisPosition.BOTTOM_INSIDE)
		{
			pointF.x = 0.5f;
			pointF.y = 0.0f;
			drawLabels(c, mViewPortHandler.getContentRect().bottom - yOffset - xAxis.mLabelRotatedHeight, pointF);
		}
		else if (position == XAxis.XAxisPosition.TOP)
		{
			pointF.x = 0.5f;
			pointF.y = 1.0f;
			drawLabels(c,mViewPortHandler.getContentRect().top - yOffset, pointF);
		}
		else if (position == XAxis.XAxisPosition.TOP_INSIDE)
		{
			pointF.x = 0.5f;
			pointF.y = 1.0f;
			drawLabels(c,mViewPortHandler.getContentRect().top + yOffset + xAxis.mLabelRotatedHeight, pointF);
		}
		else
		{
			pointF.x = 0.5f;
			pointF.y = 1.0f;
			if (this.values != null && this.values.size() > 0)
			{
				float[] originPts = new float[4];
				int everyndatapoint = 1;
				// Thins the labels as more x units become visible, where d is the visible range.
				// For example, range 500 at scale 2 gives d 250 and a step of (int) 3.5 = 3, so
				// every third entry is drawn; d up to 100 keeps every entry.
				float d = (mAxis.mAxisRange / mViewPortHandler.getScaleX());
				everyndatapoint = d > 100 ? (int) (d / 100f + 1) : 1;
				for (int i = 0; i < this.values.size(); i += everyndatapoint)
				{
					LabelEntry val = this.values.get(i);
					originPts[0] = val.value;
					originPts[2] = originPts[0];
					// Only the x slots matter after the transform; the y slots are then set to the
					// content edges.
					mTrans.pointValuesToPixel(originPts);
					originPts[1] = mViewPortHandler.getContentRect().top;
					originPts[3] = mViewPortHandler.getContentRect().bottom;

					String label = val.label;
					if (label == null || label.equals("")) continue;

					Paint labelPaint = this.labelPaint;
					Context context = this.context;
					if (context != null)
					{
						labelPaint.setTypeface(ResourceCache.get(R.font.halvetica_regular, context));
					}
					labelPaint.setPathEffect(null);
					int color = ContextCompat.getColor(context, R.color.SleepColor);
					labelPaint.setColor(color);
					float textSize = Utils.convertDpToPixel(12f);
					labelPaint.setTextSize(textSize);
					labelPaint.setAntiAlias(true);
					labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

					// The two steps cancel the content top, so posY ends as 15 dp in pixels,
					// measured from the canvas top.
					float posY = originPts[1] - Utils.convertDpToPixel(15f);
					// Approximates half the label width as a quarter of the text size per
					// character; for example, 36 px text and a 5-character label give 45 px.
					float offset = (textSize * (float) label.length()) / 4f;
					posY = originPts[1] - posY;
					// Drawn only when the label's left edge falls inside the content rectangle,
					// left inclusive and right exclusive.
					if (
						(originPts[0] - offset >= mViewPortHandler.getContentRect().left) &&
						(originPts[0] - offset < mViewPortHandler.getContentRect().right)
					)
					{
						c.drawText(label, originPts[0] - offset, posY, labelPaint);
					}
				}
			}
			pointF.x = 0.5f;
			pointF.y = 0.0f;
			// Library labels sit 5 px higher than in the BOTTOM case.
			drawLabels(c,mViewPortHandler.getContentRect().bottom + yOffset - 5f, pointF);
		}
		MPPointF.recycleInstance(pointF);
	}
}
