package app.dispatch3;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Jc;

/**
 * Stateless touch listener that returns Jc.a's result; per View.OnTouchListener, true marks the
 * event as consumed.
 */
public final class TouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return Jc.a(view, motionEvent);
    }
}
