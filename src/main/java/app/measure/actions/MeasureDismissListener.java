/*
 * Dismiss listener that restarts measurement on the held HeartRateMeasureActivity and then
 * re-enables its back-press callback.
 */
package app.measure.actions;

import android.content.DialogInterface;

import com.android.module.hr.measure.HeartRateMeasureActivity;

public final class MeasureDismissListener implements DialogInterface.OnDismissListener {
    public final HeartRateMeasureActivity fragment;

    public MeasureDismissListener(HeartRateMeasureActivity heartRateMeasureActivity) {
        this.fragment = heartRateMeasureActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        HeartRateMeasureActivity heartRateMeasureActivity = this.fragment;
        heartRateMeasureActivity.restartMeasure();
        // The back-press callback is re-enabled only after restartMeasure returns; if that throws,
        // the callback keeps its earlier state.
        heartRateMeasureActivity.getBackPressCallback().setEnabled(true);
    }
}
