/*
 * Runs one of six no-argument actions, picked by the index fixed at construction, with target cast
 * to the type each branch needs. A mismatched target therefore fails with ClassCastException when
 * invoke runs, not when the object is built. Cases 0, 1 and 3 return a value, while cases 2, 4 and
 * the default act for their effects and return Wf.G_2.a.
 */
package app.dispatch3;

import app.heartrate2.CameraHeartRateMonitor;
import app.heartrate2.FingerCoverStart;

import com.android.module.aidoctor.view.AiDoctorResultTextView;
import com.android.module.aidoctor.view.ResultTextViewHelper;
import com.android.module.bs.ui.AddBsRecordActivity;
import com.android.module.bs.ui.BSResultActivity;
import com.inmobi.media.Rc_2;
import com.inmobi.media.na_2;

public final class IndexedSupplier2 implements lg.a_2 {
    public final Object target;
    public final int index;

    public IndexedSupplier2(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Rc_2.b((Rc_2) this.target);
            case 1:
                return na_2.a((na_2) this.target, "IncompleteLogFinalizer");
            case 2:
                CameraHeartRateMonitor monitor = (CameraHeartRateMonitor) this.target;
                androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(monitor.owner);
                xg.h_2.c(scope, Cg.s_2.a, new FingerCoverStart(monitor, null), 2);
                return Wf.G_2.a;
            case 3:
                // A new helper wraps the text view on every call; nothing is cached here.
                return new ResultTextViewHelper((AiDoctorResultTextView) this.target);
            case 4:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2) this.target;
                // renderer.i is handed to renderer.j before h is called, so h runs after that
                // hand-off.
                renderer.j.a(renderer.i);
                renderer.h(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b_2.a_2.a);
                return Wf.G_2.a;
            default:
                AddBsRecordActivity activity = (AddBsRecordActivity) this.target;
                // The result screen is started with the current record and the tag "add" before
                // finish() is called, so start runs while this activity is still alive.
                BSResultActivity.Companion.start(activity, activity.record, "add");
                activity.finish();
                return Wf.G_2.a;
        }
    }
}
