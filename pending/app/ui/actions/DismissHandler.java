/*
 * Dismiss listener holding an owner and a kind code chosen at construction. Kind 0 does no visible
 * work; its getClass call throws NullPointerException only if the owner is null. Any other kind
 * treats the owner as the notes-editing screen, hides its mask view and applies a resolved colour
 * to its window.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;

import app.base.BaseDialog;
import app.display.WindowColors;
import app.res.ResourceCache;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity;

import kotlin.reflect.KProperty;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseDialog owner;

    public DismissHandler(BaseDialog baseDialog, int i) {
        this.kind = i;
        this.owner = baseDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseDialog baseDialog = this.owner;
        switch (this.kind) {
            case 0:
                BPAddRecordActivity.Launcher launcher = BPAddRecordActivity.Companion;
                ((BPAddRecordActivity)baseDialog).getClass();
                return;
            default:
                KProperty[] kPropertyArr = EditAddNotesActivity.$$delegatedProperties;
                EditAddNotesActivity activity = (EditAddNotesActivity)baseDialog;
                // 8 is View.GONE, so the mask stops taking layout space once the dialog is
                // dismissed.
                activity.getBinding().maskView.setVisibility(8);
                Resources resources = activity.getResources();
                ThreadLocal<TypedValue> typedValueCache = ResourceCache.typedValueCache;
                // The colour is resolved with a null theme and passed to the window-colour helper
                // together with the activity.
                WindowColors.apply(activity, ResourceCache.ColorResolver.getColor(resources, 2131100571, null));
                return;
        }
    }
}
