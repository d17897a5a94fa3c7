/*
 * Click handler for the edit-target-range list: any click asks the adapter to show its condition
 * dialog with the pair (true, default condition set).
 */
package app.bs.history;

import kotlin.Pair;

import android.view.View;

import com.android.module.bs.adapter.EditTargetRangeAdapter;

import records.ConditionSet;

public final class DefaultClickListener implements View.OnClickListener {
    public final EditTargetRangeAdapter adapter;

    public DefaultClickListener(EditTargetRangeAdapter editTargetRangeAdapter) {
        this.adapter = editTargetRangeAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A new pair is built on each click, and the clicked view is not used.
        this.adapter.showConditionDialog(new Pair(Boolean.TRUE, ConditionSet.DEFAULT));
    }
}
