/*
 * Dialog item-click listener that passes the chosen string to the selection callback, then runs
 * the confirm callback, then dismisses the dialog, always in that order.
 */
package app.ui.actions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

public final class ItemClickHandler implements DialogInterface.OnClickListener {
    public final Function1 onSelect;
    public final Function0 onConfirm;
    public final String[] items;

    public ItemClickHandler(Function1 onSelect, String[] items, Function0 onConfirm) {
        this.onSelect = onSelect;
        this.items = items;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // n is the clicked position and must be a valid index into items; any other value throws
        // before either callback runs or the dialog is dismissed.
        String selected = this.items[n];
        this.onSelect.invoke(selected);
        this.onConfirm.invoke();
        dialogInterface.dismiss();
    }
}
