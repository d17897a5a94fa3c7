/*
 * Measures child widgets for a layout container. It fills one reused Measure with the child's
 * horizontal and vertical behaviour and bounds, passes it to a measurer, and copies the measured
 * width, height and baseline back onto the child. The measurer is looked up on the parent and then
 * kept in layoutMeasurer.
 */
package app.constraint;

import app.measure.BasicMeasure;

public class ConstraintRoot extends ConstraintWidgetContainer
{
	public int widthMeasure = 0;
	public int heightMeasure = 0;
	public int xOffset = 0;
	public int yOffset = 0;
	public int marginLeft = 0;
	public int marginTop = 0;
	public boolean needsRefresh = false;
	public int paddingStart = 0;
	public int paddingEnd = 0;
	/**
	 * Every measureChild call shares this object, so each call overwrites the previous inputs and
	 * results.
	 */
	public final BasicMeasure.Measure measureCache = new BasicMeasure.Measure();
	public BasicMeasure.Measurer layoutMeasurer = null;

	// Hook for subclasses; does nothing here.
	public void setBounds(int leftMargin, int topMargin, int width, int height)
	{
	}

	@Override
    final public void markChildrenDirty()
    {
		// Visits only the first childCount slots of childArray and skips empty ones.
		for (int i = 0; i < childCount; i ++)
		{
			ConstraintWidget widget = childArray[i];
			if (widget == null) continue;
			widget.dirty = true;
		}
    }

	final public void measureChild
	(
		ConstraintWidget child,
		ConstraintWidget.DimensionBehaviour horizontalBehavior,
		int horizontalBound,
		ConstraintWidget.DimensionBehaviour verticalBehavior,
		int verticalBound
	)
	{
		ConstraintLayoutWidget container = null;
		BasicMeasure.Measurer temp = layoutMeasurer;
		// Take the measurer from the parent container when none is set yet
		if ((temp == null) && ((container = (ConstraintLayoutWidget) parent) != null))
		{
			temp = container.measurer;
		}
		// Stored so that later calls reuse it without consulting the parent again.
		layoutMeasurer = temp;
		BasicMeasure.Measure measure = measureCache;
		measure.horizontalBehavior = horizontalBehavior;
		measure.verticalBehavior = verticalBehavior;
		measure.horizontalDimension = horizontalBound;
		measure.verticalDimension = verticalBound;
		layoutMeasurer.measure(child, measure);
		child.setWidth(measure.measuredWidth);
		child.setHeight(measure.measuredHeight);
		child.hasBaseline = measure.measuredHasBaseline;
		child.setBaselineDistance(measure.measuredBaseline);
	}
}
