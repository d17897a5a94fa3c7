/* Stand-in for MPAndroidChart's Highlight under its release-build short name (s8.c): a is the highlighted x value. */
package s8;

public class c_2 extends com.github.mikephil.charting.highlight.Highlight {
    public final float a;

    public c_2(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
        this.a = x;
    }
}
