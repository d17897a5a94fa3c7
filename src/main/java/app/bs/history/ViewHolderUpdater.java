/*
 * Runnable that restyles one row of the range list: it fills the row's range labels from the given
 * text, then applies the selected or unselected look to the label, the lnl view and the container.
 * The adapter's activity supplies the colors and fonts.
 */
package app.bs.history;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.module.bs.adapter.EditTargetRangeAdapter;
import com.android.module.bs.ui.EditTargetRangeActivity;
import com.android.module.bs.R;
import com.chad.library.adapter.base.BaseViewHolder;

import compat.ColorUtils;

import res.ResourceCache;

public final class ViewHolderUpdater implements Runnable {
    public final EditTargetRangeAdapter adapter;
    public final LinearLayout container;
    public final BaseViewHolder holder;
    public final TextView labelView;
    public final boolean selected;
    public final String text;

    public ViewHolderUpdater(EditTargetRangeAdapter editTargetRangeAdapter, String str, BaseViewHolder baseViewHolder, LinearLayout linearLayout, boolean z, TextView textView) {
        this.adapter = editTargetRangeAdapter;
        this.text = str;
        this.holder = baseViewHolder;
        this.container = linearLayout;
        this.selected = z;
        this.labelView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.adapter.bindRangeLabels(this.holder.itemView, this.text);
        boolean selected = this.selected;
        TextView textView = this.labelView;
        int visibility = 0;
        EditTargetRangeActivity activity = this.adapter.activity;
        // Selected rows get the blue popup color and the bold number font, and the container stays
        // visible; otherwise the label is black with the regular range-label font.
        if (selected) {
            this.holder.setGone(R.id.lnl, true);
            textView.setTextColor(ColorUtils.getColor(activity, R.color.blue_popup));
            textView.setTypeface(ResourceCache.getFont(R.font.lxc_num_font_bold, activity));
        } else {
            // The flag passed to setGone for lnl is the opposite of the one used in the selected
            // branch, so lnl's visibility flips with each change of selection.
            this.holder.setGone(R.id.lnl, false);
            textView.setTextColor(ColorUtils.getColor(activity, R.color.black));
            textView.setTypeface(ResourceCache.getFont(R.font.bs_range_label_regular, activity));
            // 8 is View.GONE and the initial 0 is View.VISIBLE, so the container shows only for a
            // selected row.
            visibility = 8;
        }
        this.container.setVisibility(visibility);
    }
}
