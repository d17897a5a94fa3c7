/*
 * Routes a view click to one of three actions chosen by kind and applied to the stored target. For
 * an EditAddNotesActivity it shows the overlay, applies a resolved colour through WindowColors and
 * opens a notes dialog. For a HeartRateResultActivity it logs a return event and closes the screen
 * along an ad- or onboarding-dependent path. Any other kind reports a confirmed result from a
 * HealthReminderDialog. The target is cast when the click happens, so kind and target type must be
 * paired when the listener is built, or the click throws ClassCastException.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity;

import app.dialog2.HealthReminderDialog;
import functions.Function2;
import app.measure.HeartRateResultActivity;
import notes.NotesDialog;
import res.ResourceCache;
import result.ExitHandler;
import util.WindowColors;

import kotlin.reflect.KProperty;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 and 1 each have their own action, and every other value
     * falls to the HealthReminderDialog branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                KProperty[] properties = EditAddNotesActivity.bindingProperties;
                EditAddNotesActivity editAddNotesActivity = (EditAddNotesActivity) target;
                // Visibility 0 is View.VISIBLE, so the overlay is up before the dialog appears.
                editAddNotesActivity.getBinding().overlayView.setVisibility(0);
                Resources resources = editAddNotesActivity.getResources();
                ThreadLocal<TypedValue> cachedValue = ResourceCache.typedValue;
                // The colour is looked up with a null theme, so it comes straight from the
                // activity's resources.
                WindowColors.apply(editAddNotesActivity, ResourceCache.ColorResolver.getColor(resources, 2131099715, null));
                // The dialog gets the activity's current notes and an AddNoteCallback of kind 0
                // bound to the same activity.
                Dialog dialog = new NotesDialog(editAddNotesActivity, editAddNotesActivity.notes, new AddNoteCallback(editAddNotesActivity, 0));
                // Registered before show() so the listener is in place however the dialog is
                // closed.
                dialog.setOnDismissListener(new DismissHandler(editAddNotesActivity, 1));
                dialog.show();
                return;
            case 1:
                KProperty[] delegates = HeartRateResultActivity.propertyDelegates;
                HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity) target;
                // Logged first so every return click is counted, whichever exit path follows.
                heartRateResultActivity.trackEvent("hr_result_return");
                // Each of the three paths ends with finish(). With ads off it finishes at once.
                // During onboarding, onOnboardingExit runs first. Otherwise ExitHandler.handle
                // receives isAdEnabled(), which is true on that path.
                if (!heartRateResultActivity.isAdEnabled()) {
                    heartRateResultActivity.finish();
                    return;
                } else if (heartRateResultActivity.isOnboarding()) {
                    heartRateResultActivity.onOnboardingExit();
                    heartRateResultActivity.finish();
                    return;
                } else {
                    ExitHandler.handle(heartRateResultActivity.isAdEnabled());
                    heartRateResultActivity.finish();
                    return;
                }
            default:
                HealthReminderDialog healthReminderDialog = (HealthReminderDialog) target;
                Function2 function2 = healthReminderDialog.resultCallback;
                // With no callback set, the click does nothing. Unlike the default branch of
                // NavigationClickListener, this path reports TRUE and leaves the dialog open.
                if (function2 != null) {
                    function2.invoke(Boolean.TRUE, healthReminderDialog.message);
                    return;
                }
                return;
        }
    }
}
