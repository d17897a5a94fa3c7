/*
 * Keeps an ordered list of child widgets and extends the widget's behaviour to them. addToSolver
 * registers this widget before each child, updateHierarchy recurses only into children that are
 * themselves containers, and reset empties the list before the base reset.
 */
package app.constraint;

import java.util.ArrayList;

import app.solver.LinearSystem;

public class WidgetContainer extends ConstraintWidget
{
	public ArrayList<ConstraintWidget> children = new ArrayList<>();

	@Override
	final public void addToSolver(LinearSystem system)
	{
		super.addToSolver(system);
		int count = children.size();
		for (int i = 0; i < count; i++) {
			ConstraintWidget widget = children.get(i);
			widget.addToSolver(system);
		}
	}

	public void updateHierarchy()
	{
		if (children == null) return;
		int count = children.size();
		for (int i = 0; i < count; i++)
		{
			ConstraintWidget widget = children.get(i);
			if (widget instanceof WidgetContainer)
			{
				((WidgetContainer) widget).updateHierarchy();
			}
		}
	}

	@Override
	public void reset()
	{
		children.clear();
		super.reset();
	}
}
