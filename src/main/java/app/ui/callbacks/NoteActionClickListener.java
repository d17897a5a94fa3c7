/*
 * On click, asks for confirmation before a note row is removed. The dialog is built from title,
 * message, confirm and cancel string resources and is wired to a RemoveNoteCallback for that row.
 */
package app.ui.callbacks;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.view.View;

import app.dialog.AlertDialogsKt;
import app.dialog.StyledDialogBuilder;

import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

public final class NoteActionClickListener implements View.OnClickListener {
    public final EditAddNotesAdapter adapter;
    public final BaseViewHolder holder;

    public NoteActionClickListener(EditAddNotesAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The row position is read when the click happens rather than when the listener was
        // created, so it reflects any shifts since binding. That position and the adapter are what
        // RemoveNoteCallback receives.
        StyledDialogBuilder dialogBuilder = AlertDialogsKt.createAlertDialog(this.adapter.getContext(), new RemoveNoteCallback(this.holder.getAdapterPosition(), this.adapter), Integer.valueOf(R.string.notes_delete_title), Integer.valueOf(R.string.notes_delete_message), null, R.string.confirm_action, Integer.valueOf(R.string.common_cancel));
        // createAlertDialog may return null, and in that case the click does nothing.
        if (dialogBuilder != null) {
            dialogBuilder.createStyledDialog();
        }
    }
}
