/* Stand-in for MPAndroidChart (com.github.mikephil.charting, served only by JitPack): only the members the app calls. */
package com.github.mikephil.charting.highlight;

/** The span of one stacked value of a bar: from (a) to (b). */
public final class Range {
    public final float a;
    public final float b;

    public Range(float from, float to) {
        a = from;
        b = to;
    }
}
