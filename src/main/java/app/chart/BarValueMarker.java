package app.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.R;
import records.BsStage;
import records.ConditionSet;
import records.GlucoseRecord;

public final class BarValueMarker extends MarkerView
{
	public final TextView valueText;
	public final BarChart chart;

	public BarValueMarker(BarChart chart, Context context)
	{
		super(context);
		valueText = findViewById(R.id.markerBarValueText);
		this.chart = chart;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight)
	{
		// The entry data must be a GlucoseRecord whose condition is a valid ConditionSet index, or
		// this throws.
		GlucoseRecord record = (GlucoseRecord) (e.getData());
		valueText.setText(
			BsStage.Companion.evaluate(
				record.bloodSugar,
				ConditionSet.values()[record.condition]
			).getValue()
		);
		// Called last so the marker is measured with the new text.
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset()
	{
		float textSize = chart.getRenderer()
			 .getPaintValues()
			 .getTextSize();
		// Centres the marker and raises it above the point by its own height plus 1.5 value-text
		// sizes. Example: a 100x40 view and 20px text give (-50, -70).
		return new MPPointF((-getWidth() / 2f), -getHeight() - (textSize * 1.5f));
	}
}
