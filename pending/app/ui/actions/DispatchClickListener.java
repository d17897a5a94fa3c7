/*
 * Handles a view click with one of three actions chosen by kind, each applied to the stored
 * target: saving an EditAddNotesActivity's notes in a background coroutine, dismissing a
 * PopupDialog, or detaching the content view of a PopupLayout. The target is typed as
 * KeyEvent.Callback, which activities, dialogs and views all implement. It is cast per branch, so
 * a mismatched kind and target throws ClassCastException on click.
 */
package app.ui.actions;

import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.EditAddNotesActivity;

import coroutines.CoroutineUtils;
import coroutines.Dispatchers;
import popup.PopupDialog;
import popup.PopupLayout;
import scheduler.DefaultScheduler;
import scheduler.IoScheduler;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public DispatchClickListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditAddNotesActivity activity = (EditAddNotesActivity) this.target;
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                DefaultScheduler defaultDispatcher = Dispatchers.defaultDispatcher;
                // PersistNotesCoroutine runs on IoScheduler inside the activity's lifecycle scope.
                // onClick returns at once, and the work is cancelled if that lifecycle is
                // destroyed.
                CoroutineUtils.launch(scope, IoScheduler.INSTANCE, new PersistNotesCoroutine(activity, null), 2);
                return;
            case 1:
                ((PopupDialog) this.target).dismiss();
                return;
            default:
                PopupLayout popupLayout = (PopupLayout) this.target;
                // Only the content view is removed; the PopupLayout itself stays where it is.
                popupLayout.removeView(popupLayout.contentView);
                return;
        }
    }
}
