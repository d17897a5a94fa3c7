package app.chart;

public final class LabelEntry
{
	/**
	 * Data-space x value, turned into pixels before drawing.
	 */
	public int value;
	/**
	 * A null or empty label is skipped when drawing.
	 */
	public String label;
	/**
	 * Colour of the label's background mark.
	 */
	public int labelColor;
	/**
	 * Colour of the label's text.
	 */
	public int labelTextColor;
}
