/*
 * Produces a value or starts work for the stored target, chosen by kind. It launches record
 * deletion for a BPResultActivity, boxes an adapter's content width or RTL flag, or delegates to
 * static helpers on Ie_2 and km targets. Each branch returns directly, and the target is cast to
 * the type its branch expects.
 */
package app.ui.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderAdapter;

import com.android.module.aidoctor.adapter.AiHistoryAdapter;
import com.inmobi.media.Ie_2;
import com.inmobi.media.km;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import functions.Supplier;

public final class IndexedInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public IndexedInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BPResultActivity.Companion launcher = BPResultActivity.Companion;
                BPResultActivity bPResultActivity = (BPResultActivity) this.target;
                // The deletion coroutine starts in the activity's lifecycle scope with an empty
                // context and default start. It therefore uses the scope's own dispatcher and is
                // cancelled with the activity, and invoke() returns Unit without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bPResultActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteRecordCoroutine(bPResultActivity).run(continuation));
                return Unit.INSTANCE;
            case 1:
                // The int result here and the boolean of kind 2 are boxed because invoke() returns
                // Object.
                return ((ReminderAdapter) this.target).getContentWidth();
            case 2:
                return ((AiHistoryAdapter) this.target).isRtl();
            case 3:
                return Ie_2.b((Ie_2) this.target);
            default:
                return km.k((km) this.target);
        }
    }
}
