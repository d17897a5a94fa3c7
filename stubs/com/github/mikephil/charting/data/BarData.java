/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets = new ArrayList<>();
    private float barWidth = 0.85f;

    public BarData() {}

    public BarData(IBarDataSet... sets) { for (IBarDataSet s : sets) dataSets.add(s); }

    /** bar width, under the release build's short name */
    public float j = barWidth;

    public float getBarWidth() { return barWidth; }
    public void setBarWidth(float width) { barWidth = width; j = width; }
    /** getDataSetByIndex */
    public IBarDataSet c(int index) { return getDataSetByIndex(index); }
    public void addDataSet(IBarDataSet set) { if (set != null) dataSets.add(set); }
    public List<IBarDataSet> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public IBarDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    public int getEntryCount() {
        int n = 0;
        for (IBarDataSet s : dataSets) n += s.getEntryCount();
        return n;
    }

    public float getXMin() { return bound(true, true); }
    public float getXMax() { return bound(true, false); }
    public float getYMin() { return bound(false, true); }
    public float getYMax() { return bound(false, false); }

    private float bound(boolean x, boolean min) {
        float v = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (IBarDataSet s : dataSets) {
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                float f = x ? e.x : e.y;
                v = min ? Math.min(v, f) : Math.max(v, f);
            }
        }
        return getEntryCount() == 0 ? 0f : v;
    }
}
