/*
 * Runnable that dispatches on kind to one of five actions on its target. The actions are chaining
 * the controls hide steps, calling static helpers on other targets, or resizing the measure view
 * before posting a switch step. Both kind and target are fixed at construction and cast per
 * branch.
 */
package app.ui.animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.measure.MeasureActivity;
import app.measure.SwitchRunnable;

import com.inmobi.media.cl;
import com.inmobi.media.so;
import com.my.tracker.obfuscated.e0_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ControlsLayoutManager manager = (ControlsLayoutManager) obj;
                manager.mainHideAnimator.start();
                // Queues the follow-up hide step 2000 ms after the main hide animator starts, so
                // the two stages run one after the other.
                manager.postDelayedRunnable(2000L, manager.followUpHideRunnable);
                return;
            case 1:
                cl.c((cl) obj);
                return;
            case 2:
                so.c((so) obj);
                return;
            case 3:
                MeasureActivity activity = (MeasureActivity) obj;
                // Multiplying by 1.0d forces floating-point division. For example, a content
                // height of 1000 over a measure view of 500 gives 2.0, below 2.5, so new params
                // are applied, while 1500 over 500 gives 3.0 and keeps the layout. A measure view
                // height of 0 yields infinity or NaN, which both fail the comparison.
                if (activity.getBinding().contentLayout.getHeight() * 1.0d / activity.getBinding().measureView.getHeight() < 2.5d) {
                    ConstraintLayout.a_2 params = new ConstraintLayout.a_2(0, 0);
                    params.s = 0;
                    params.u = 0;
                    params.i = 2131363331;
                    params.F = "w,1:1";
                    params.R = 0.25f;
                    activity.getBinding().measureView.setLayoutParams(params);
                }
                // The switch step is posted in both cases, so it runs after any layout pass queued
                // by the params change.
                activity.getBinding().measureView.post(new SwitchRunnable(activity, 0));
                return;
            default:
                e0_2.p((e0_2) obj);
                return;
        }
    }
}
