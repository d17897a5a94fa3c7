/*
 * Deferred action that, when invoked, shows the adapter's condition dialog for the pair captured
 * at construction; the argument is ignored and Unit is returned, as a Kotlin function value must.
 */
package app.bs.history;

import kotlin.Unit;
import kotlin.Pair;

import com.android.module.bs.adapter.EditTargetRangeAdapter;

import functions.InputCallback;

public final class LayoutReadyAction implements InputCallback {
    public final EditTargetRangeAdapter adapter;
    public final Pair state;

    public LayoutReadyAction(EditTargetRangeAdapter editTargetRangeAdapter, Pair pair) {
        this.adapter = editTargetRangeAdapter;
        this.state = pair;
    }

    @Override // callbacks.InputCallback
    public final Object invoke(Object obj) {
        this.adapter.showConditionDialog(this.state);
        return Unit.INSTANCE;
    }
}
