/*
 * Implements lg.a_2 with a no-argument invoke whose action depends on kind. Kind 0 sends
 * NavigationEvent.BackHome.INSTANCE to target as an lg.l_2. Any other kind finishes target as an
 * AddBsRecordActivity.
 */
package app.measure.actions;

import Wf.G_2;

import com.android.module.bs.ui.AddBsRecordActivity;
import com.android.module.hr.measure.NavigationEvent;

public final class ActionLambda implements lg.a_2 {
    public final int kind;
    public final Object target;

    public ActionLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // lg.a_2
    public final Object invoke() {
        Object obj = this.target;
        // target must be the type that kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((lg.l_2) obj).invoke(NavigationEvent.BackHome.INSTANCE);
                return G_2.a;
            default:
                AddBsRecordActivity.Companion companion = AddBsRecordActivity.Companion;
                ((AddBsRecordActivity) obj).finish();
                return G_2.a;
        }
    }
}
