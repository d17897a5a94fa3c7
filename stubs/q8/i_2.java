/* Stand-in for MPAndroidChart's Entry under its release-build short name (q8.i): b is the entry's data. */
package q8;

public class i_2 extends com.github.mikephil.charting.data.Entry {
    public Object b;

    public i_2(float x, float y, Object data) {
        super(x, y, data);
        this.b = data;
    }
}
