/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private Typeface valueTypeface;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 17f;
    private float barSpace;
    private int barBorderColor = 0xFF000000;
    private float barBorderWidth;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public List<BarEntry> getValues() { return entries; }
    @Override public BarEntry M(float x, float closestToY) { return getEntryForXValue(x, closestToY); }
    @Override public int j() { return valueTextColor; }
    @Override public float m() { return valueTextSize; }
    @Override public Typeface s() { return valueTypeface; }
    @Override public int e() { return barBorderColor; }
    @Override public float i() { return barBorderWidth; }
    /** getEntryForIndex */
    public BarEntry p(int index) { return getEntryForIndex(index); }
    /** getEntryForXValue */
    public BarEntry f(float x, float closestToY) { return getEntryForXValue(x, closestToY); }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }
    @Override public String getLabel() { return label; }

    @Override
    public BarEntry getEntryForXValue(float x, float closestToY) {
        BarEntry best = null;
        for (BarEntry e : entries) {
            if (best == null || Math.abs(e.x - x) < Math.abs(best.x - x)) best = e;
        }
        return best;
    }

    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : entries) if (e.yVals != null) size = Math.max(size, e.yVals.length);
        return size;
    }

    public int getEntryIndex(BarEntry e) { return entries.indexOf(e); }
    public float getXMin() { float m = Float.MAX_VALUE; for (Entry e : entries) m = Math.min(m, e.x); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (Entry e : entries) m = Math.max(m, e.x); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (Entry e : entries) m = Math.min(m, e.y); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (Entry e : entries) m = Math.max(m, e.y); return m; }

    public List<Integer> getColors() { return colors; }
    /**
     * An empty colour list gives the default colour here, whereas MPAndroidChart reads the first
     * element and fails.
     */
    public int getColor() { return colors.isEmpty() ? 0xFF8CEAFF : colors.get(0); }
    public void setColor(int color) { colors.clear(); colors.add(color); }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public float getValueTextSize() { return valueTextSize; }
    /**
     * Stored as given, whereas MPAndroidChart converts the size from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public float getBarSpace() { return barSpace; }
    public void setBarSpace(float space) { barSpace = space; }
    public int getBarBorderColor() { return barBorderColor; }
    public void setBarBorderColor(int color) { barBorderColor = color; }
    public float getBarBorderWidth() { return barBorderWidth; }
    public void setBarBorderWidth(float width) { barBorderWidth = width; }
}
