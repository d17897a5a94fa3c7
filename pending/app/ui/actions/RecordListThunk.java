/*
 * Captures the add-record screen and a list of items, and when invoked launches a coroutine that
 * runs the screen's save-records block with them. invoke returns Unit straight away, and the save
 * itself runs later inside the coroutine, so callers must not expect the records to be stored on
 * return.
 */
package app.ui.actions;

import app.coroutines.CoroutineUtils;
import app.functions.Supplier;
import app.runtime.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity;

import java.util.List;

public final class RecordListThunk implements Supplier {
    public final BPAddRecordActivity activity;
    public final List items;

    public RecordListThunk(BPAddRecordActivity bPAddRecordActivity, List list) {
        this.activity = bPAddRecordActivity;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        BPAddRecordActivity bPAddRecordActivity = this.activity;
        androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(bPAddRecordActivity);
        BPAddRecordActivity.SaveRecords.SaveRecordsContinuation saveRecordsContinuation = new BPAddRecordActivity.SaveRecords.SaveRecordsContinuation(bPAddRecordActivity, this.items, null);
        // A null context is passed, leaving the choice of context to the launch helper.
        CoroutineUtils.launch(scope, null, saveRecordsContinuation, 3);
        return Unit.INSTANCE;
    }
}
