/* Stand-in for ConstraintLayout 2.x's Flow helper (the 1.1.3 library that aapt 10 can link has none): a helper view that
 * keeps its referenced ids; it arranges nothing, so the views keep their own constraints. */
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintHelper;

public class Flow extends ConstraintHelper {
    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Flow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
