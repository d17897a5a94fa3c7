/*
 * Holds one custom X-axis label: its position in chart x units and its text.
 */
package app.chart.grid;

public final class LabelEntry
{
	public int value;
	public String label;
}
