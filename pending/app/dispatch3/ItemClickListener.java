/*
 * Click listener whose kind is fixed by the constructor that was used. Kind 0 passes the clicked
 * view, together with the stored G3_2 target, to G3_2.a. Any other kind casts the target to
 * EditNoteDialogAdapter.
 */
package app.dispatch3;

import lang.Pair;

import android.view.View;

import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditNoteDialogAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.inmobi.media.G3_2;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    


@Override
public final void onClick(View view) {
 switch (this.kind) {
        case 0:
            G3_2.a((G3_2) target, view);
            return;
        default:
             EditNoteDialogAdapter adapter = (EditNoteDialogAdapter) target;
    throw null;
}
}

public ItemClickListener(G3_2 symbol) {
        this.kind = 0;  
        this.target = symbol;
    }

    /**
     * Only the adapter is kept; the pair and view holder arguments are not stored.
     */
    public ItemClickListener(Pair data, EditNoteDialogAdapter symbol, BaseViewHolder alias) {
        this.kind = 1;
        this.target = symbol;
    }
}
