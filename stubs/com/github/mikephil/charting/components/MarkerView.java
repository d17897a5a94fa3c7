/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls,
 * under the names it calls them (readable and release-build short names). It keeps the data, axes and renderers the app
 * sets and draws plain bars; no gestures, animation or zoom. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A view shown over the highlighted value; measured again after each refresh. */
public class MarkerView extends RelativeLayout {
    public MarkerView(Context context) { super(context); }

    public MarkerView(Context context, int layoutResource) {
        super(context);
        inflate(context, layoutResource, this);
    }

    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MPPointF getOffset() { return new MPPointF(-getWidth() / 2f, -getHeight()); }
}
