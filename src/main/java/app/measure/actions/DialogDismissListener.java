/*
 * Dismiss listener whose action depends on kind. Kind 0 restarts the measurement on a
 * HeartRateMeasureActivity target. Any other kind passes an AgreementDialog target's agreed value
 * to its onResult callback.
 */
package app.measure.actions;

import android.content.DialogInterface;

import com.android.module.hr.measure.HeartRateMeasureActivity;

import app.dialog2.AgreementDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.target;
        // target must be the type that kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((HeartRateMeasureActivity) obj).restartMeasure();
                return;
            default:
                AgreementDialog agreementDialog = (AgreementDialog) obj;
                // agreed is read when the dialog closes, so the callback sees its final value.
                agreementDialog.onResult.invoke(agreementDialog.agreed);
                return;
        }
    }
}
