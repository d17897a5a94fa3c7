/*
 * Passes each touch's view and event to ei.a and returns its result as the handled flag.
 */
package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.ei;

public final class TouchListener2 implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        handled = ei.a(view, motionEvent);
        return handled;
    }
}
