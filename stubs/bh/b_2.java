// Stand-in for the shape blur view library's view (obfuscated bh.b_2): keeps its style fields and draws
// its shape filled with the border colour, with no blur.
package bh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class b_2 extends View {
    /** shape mode */
    public int o;
    /** border colour */
    public ColorStateList z;
    /** border paint */
    public final Paint x = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** border width */
    public float y;
    /** corner radii: top-left, top-right, bottom-right, bottom-left */
    public final float[] t = new float[4];
    /** blur radius */
    public float d;
    /** set when the blur must be redone */
    public boolean f;
    private final Path path = new Path();

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        x.setStyle(Paint.Style.STROKE);
    }

    /** The view's drawable state, for the border colour. */
    public int[] getState() {
        return getDrawableState();
    }

    /** Rebuilds the shape from the corner radii. */
    public void a() {
        path.reset();
        float[] radii = {t[0], t[0], t[1], t[1], t[2], t[2], t[3], t[3]};
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        f = false;
        if (y > 0f) {
            x.setStrokeWidth(y);
            canvas.drawPath(path, x);
        }
    }
}
