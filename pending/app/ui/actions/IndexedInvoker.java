package app.ui.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderAdapter;

import com.android.module.torvimex.adapter.AiHistoryAdapter;
import com.inmobi.media.Ie_2;
import com.inmobi.media.km;

import core.Unit;
import coroutines.CoroutineUtils;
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
                BPResultActivity.Launcher launcher = BPResultActivity.Companion;
                BPResultActivity bPResultActivity = (BPResultActivity) this.target;
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(bPResultActivity), null, new DeleteRecordCoroutine(bPResultActivity, null), 3);
                return Unit.INSTANCE;
            case 1:
                return ReminderAdapter.getSpacing((ReminderAdapter) this.target);
            case 2:
                return AiHistoryAdapter.isRtlLayout((AiHistoryAdapter) this.target);
            case 3:
                return Ie_2.b((Ie_2) this.target);
            default:
                return km.k((km) this.target);
        }
    }
}
