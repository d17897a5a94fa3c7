/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public final AxisDependency dependency;
    /** draw the bottom label */
    public boolean E = true;
    /** label position */
    public YAxisLabelPosition H = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency dependency) { this.dependency = dependency; }

    public AxisDependency getAxisDependency() { return dependency; }
    public boolean isDrawBottomYValuesEnabled() { return E; }
    public void setDrawBottomYValuesEnabled(boolean enabled) { E = enabled; }
    public YAxisLabelPosition getLabelPosition() { return H; }
    public void setLabelPosition(YAxisLabelPosition position) { H = position; }
    public void setPosition(YAxisLabelPosition position) { H = position; }
}
