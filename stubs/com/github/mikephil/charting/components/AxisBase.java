/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    /** value formatter */
    public ValueFormatter g;
    /** grid colour */
    public int h = 0xFF808080;
    /** grid line width in pixels */
    public float i = Utils.convertDpToPixel(1f);
    /** label count */
    public int o = 6;
    /** labels forced to the count */
    public boolean p;
    /** draw grid lines */
    public boolean q = true;
    /** draw axis line */
    public boolean r = true;
    /** grid dash effect */
    public DashPathEffect t;
    public boolean drawLabels = true;
    public int axisLineColor = 0xFF808080;
    public float axisLineWidth = 1f;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;
    public boolean customMaximum;
    public boolean customMinimum;

    public ValueFormatter getValueFormatter() { return g; }
    public void setValueFormatter(ValueFormatter formatter) { g = formatter; }
    public int getGridColor() { return h; }
    public void setGridColor(int color) { h = color; }
    public float getGridLineWidth() { return i; }
    /** set in pixels through the property, in dp through setGridLineWidth(dp) of the release names */
    public void setGridLineWidth(float width) { i = width; }
    public int getLabelCount() { return o; }
    public void setLabelCount(int count) { o = Math.max(2, Math.min(25, count)); }
    public void setLabelCount(int count, boolean force) { setLabelCount(count); p = force; }
    public boolean getForceLabels() { return p; }
    public void setForceLabels(boolean force) { p = force; }
    public void setDrawGridLines(boolean draw) { q = draw; }
    public boolean isDrawGridLinesEnabled() { return q; }
    public void setDrawAxisLine(boolean draw) { r = draw; }
    public boolean isDrawAxisLineEnabled() { return r; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public DashPathEffect getGridDashPathEffect() { return t; }
    public void setGridDashPathEffect(DashPathEffect effect) { t = effect; }
    public void setGridDashedLine(DashPathEffect effect) { t = effect; }
    public int getAxisLineColor() { return axisLineColor; }
    public float getAxisLineWidth() { return axisLineWidth; }

    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) { customMaximum = true; mAxisMaximum = max; mAxisRange = Math.abs(max - mAxisMinimum); }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) { customMinimum = true; mAxisMinimum = min; mAxisRange = Math.abs(mAxisMaximum - min); }
    public void setAxisMaxValue(float max) { setAxisMaximum(max); }
    public void setAxisMinValue(float min) { setAxisMinimum(min); }
    public void f(float max) { setAxisMaximum(max); }
    public void g(float min) { setAxisMinimum(min); }

    /** Sets the range from the data unless a bound was set. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? mAxisMinimum : dataMin;
        float max = customMaximum ? mAxisMaximum : dataMax;
        if (max == min) { max += 1f; min -= 1f; }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** The label text for a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        return g != null ? g.getFormattedValue(value) : String.valueOf(value);
    }
}
