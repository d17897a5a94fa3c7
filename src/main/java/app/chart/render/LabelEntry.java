/*
 * Plain mutable record for one extra axis label: value x position, color and text.
 */
package app.chart.render;

public final class LabelEntry {
    public int color;
    public String text;
    public int xPosition;
}
