/*
 * One click listener covers two cases, chosen by the constructor used. kind records which case
 * applies, and target holds either an EditNoteNewAdapter or a NativeAdView. onClick switches on
 * kind to cast target back to its type.
 */
package app.ui.callbacks;

import lang.Pair;

import nativead.NativeAdView;

import android.view.View;

import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditNoteNewAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

public final class EditNoteClickListener implements View.OnClickListener {
    /**
     * kind is 0 when built with the adapter constructor and 1 when built with the ad constructor.
     * onClick's default branch handles every value other than 0.
     */
    public final int kind;

    public final Object target;

    public EditNoteClickListener(Pair pair, EditNoteNewAdapter editNoteNewAdapter, BaseViewHolder baseViewHolder) {
        this.kind   =  0;
        this.target = editNoteNewAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                EditNoteNewAdapter editNoteNewAdapter = (EditNoteNewAdapter) this.target;
                throw null;
            }
            default: {
                ((NativeAdView) this.target).handleClick();
                return;
            }
        }
    }



    /**
     * Ad form: every click on the attached view is forwarded to the ad view's handleClick.
     */
    public   EditNoteClickListener(NativeAdView adView) {
        this.kind =1 ;
        this.target = adView;
    }
}
