/*
 * Draws the X axis for an MPAndroidChart chart and adds a row of custom labels when the axis
 * position is none of the four single-side values. renderAxisLine strokes the top or bottom
 * content edge. renderAxisLabels anchors the library's labels to the content rectangle. For the
 * other positions, it first draws each thinned entry of values at a fixed height near the view
 * top, then the library labels just below the content area.
 */
package app.chart.grid;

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

public final class XAxisGridRenderer extends XAxisRenderer
{
	/**
	 * Entries are drawn in list order; value is an x data value that goes through mTrans to get
	 * the pixel x.
	 */
	public final ArrayList<LabelEntry> values = new ArrayList<>();

	public final Context context;
	public final boolean isMirrored;
	/**
	 * Anti-aliased from construction; its typeface, colour and size are set again for each label
	 * drawn.
	 */
	public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public XAxisGridRenderer(Context context, boolean isMirrored, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans)
	{
		super(viewPortHandler, xAxis, trans);
		this.context = context;
		this.isMirrored = isMirrored;
		new Paint().setStyle(Paint.Style.STROKE);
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
				c.drawLine(content.right, content.top, content.right, content.top, paint);
			}
			else
			{
				c.drawLine(content.left, content.top, content.right, content.top, paint);
			}
		}
		// BOTH_SIDED is handled only here, so it draws a bottom line alone.
		if (
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) ||
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) ||
			(xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED)
		)
		{
			if (isMirrored)
			{
				c.drawLine(content.right, content.bottom, content.right, content.bottom, paint);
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

		// Taken from the MPPointF pool and recycled after every branch. Anchor x 0.5 centres each
		// label, y 0 puts it below the given y, and y 1 puts it above.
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
				// The step grows with the visible range: range 1000 at scale 4 gives d 250 and a
				// step of (int) 3.5 = 3, while a d of 80 gives step 1.
				float d = (mAxis.mAxisRange / mViewPortHandler.getScaleX());
				everyndatapoint = d > 100 ? (int) (d / 100f + 1) : 1;
				for (int i = 0; i < this.values.size(); i += everyndatapoint)
				{
					LabelEntry val = this.values.get(i);
					originPts[0] = val.value;
					originPts[2] = originPts[0];
					// Converts only the x; the y slots are overwritten afterwards with the content
					// top and bottom.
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
					int color = ContextCompat.getColor(context, R.color.SleepColor);
					labelPaint.setColor(color);
					float textSize = Utils.convertDpToPixel(12f);
					labelPaint.setTextSize(textSize);
					labelPaint.setDither(true);

					// posY = top - (top - 15 dp), so the text baseline lands 15 dp below the
					// canvas top whatever the content rectangle is.
					float posY = originPts[1] - Utils.convertDpToPixel(15f);
					// Estimated half-width is textSize × length / 4; for example, 40 px text and a
					// 6-character label give 60 px, so the text starts 60 px left of the point.
					float offset = (textSize * (float) label.length()) / 4f;
					posY = originPts[1] - posY;
					// Labels whose start would fall left of the content, or at or past its right
					// edge, are not drawn.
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
			// 5 px closer to the content than the BOTTOM placement.
			drawLabels(c,mViewPortHandler.getContentRect().bottom + yOffset - 5f, pointF);
		}
		MPPointF.recycleInstance(pointF);
	}
}
