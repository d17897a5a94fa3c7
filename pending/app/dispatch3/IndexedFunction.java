/*
 * Runs one of five single-argument callbacks, chosen by the index fixed at construction. Each
 * callback acts on target, cast to whatever type that branch expects, and on obj as the call's
 * argument. Cases 1, 3 and the default act for their effect and return Wf.G_2.a. A target or
 * argument of the wrong type fails with ClassCastException only when invoke runs.
 */
package app.dispatch3;

import app.guide2.DropDownPopup;
import app.measure.HeartRateResultActivity;
import app.measure.ShowAddResultCoroutine;

import android.view.View;

import com.inmobi.media.Se;
import com.moloco.sdk.internal.publisher.g0_2;

public final class IndexedFunction implements lg.l_2 {
    public final int index;
    public final Object target;

    public IndexedFunction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Unboxing throws NullPointerException if obj is null.
                boolean booleanValue = (Boolean) obj;
                return Se.a((Se) this.target, booleanValue);
            case 1:
                HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity) this.target;
                androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(heartRateResultActivity);
                // The coroutine gets the activity itself and a scope taken from that activity, so
                // both refer to the same screen.
                xg.h_2.c(scope, Eg.b_2.c, new ShowAddResultCoroutine(heartRateResultActivity, null), 2);
                return Wf.G_2.a;
            case 2:
                long now = ((g0_2) this.target).k.a();
                return new vg.a_2(now);
            case 3:
                // obj is cast to Hf.n_2 but used through the Lf.r_2 type, and target supplies the
                // value stored under the Content-Encoding name.
                Lf.r_2 headers = (Hf.n_2) obj;
                headers.d("Content-Encoding", (String) this.target);
                return Wf.G_2.a;
            default:
                // The clicked view is not used; this branch only dismisses the popup held in
                // target.
                View view = (View) obj;
                ((DropDownPopup) this.target).dismiss();
                return Wf.G_2.a;
        }
    }
}
