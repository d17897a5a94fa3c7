/*
 * Callback that syncs a switch with its condition set: on invoke it writes the switch's checked
 * state into the set held as the pair's second element, then queues a view update task for the
 * adapter on the switch's message queue.
 */
package app.bs.history;

import app.dispatch3.ViewUpdateTask;

import kotlin.Unit;
import kotlin.Pair;

import androidx.appcompat.widget.SwitchCompat;

import com.android.module.bs.adapter.EditTargetRangeAdapter;

import functions.InputCallback;

import records.ConditionSet;

public final class SwitchToggleAction implements InputCallback {
    public final EditTargetRangeAdapter adapter;
    public final Pair state;
    public final SwitchCompat switchView;

    public SwitchToggleAction(SwitchCompat switchCompat, Pair pair, EditTargetRangeAdapter editTargetRangeAdapter) {
        this.switchView = switchCompat;
        this.state = pair;
        this.adapter = editTargetRangeAdapter;
    }

    @Override // callbacks.InputCallback
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the pair's second element is not a ConditionSet.
        ConditionSet.Companion.setEnabled(this.switchView.isChecked(), (ConditionSet) this.state.getSecond());
        this.switchView.post(new ViewUpdateTask(this.adapter, 4));
        return Unit.INSTANCE;
    }
}
