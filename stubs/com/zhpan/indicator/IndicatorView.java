// Stand-in for the indicator library's IndicatorView (not served by Maven Central), under the
// obfuscated member names the guide calls: keeps its options and the scroll position; draws nothing.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    /** Colours, sizes and styles of the indicator. */
    public static class Options {
        public int normalColor;
        public int checkedColor;
        public int slideMode;
        public int indicatorStyle;
        public float sliderGap;
        public float normalWidth;
        public float checkedWidth;
        public int indicatorShape;
        public int orientation;
    }

    public final Options a = new Options();

    private int currentPosition;
    private float positionOffset;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the options. */
    public void b() {
        invalidate();
    }

    /** Follows the pager's scroll. */
    public void c(float offset, int position) {
        positionOffset = offset;
        currentPosition = position;
        invalidate();
    }

    public void setOrientation(int orientation) {
        a.orientation = orientation;
    }
}
