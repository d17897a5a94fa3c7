package app.ui.actions;

import android.content.DialogInterface;

import app.functions.InputCallback;
import app.functions.Supplier;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import kotlin.reflect.KProperty;

public final class ItemClickHandler implements DialogInterface.OnClickListener {
    public final InputCallback onSelect;
    public final Supplier onConfirm;
    public final String[] items;

    public ItemClickHandler(InputCallback onSelect, String[] items, Supplier onConfirm) {
        this.onSelect = onSelect;
        this.items = items;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        KProperty[] kPropertyArr = DebugActivity.$$delegatedProperties;
        String selected = this.items[n];
        this.onSelect.invoke(selected);
        this.onConfirm.invoke();
        dialogInterface.dismiss();
    }
}
