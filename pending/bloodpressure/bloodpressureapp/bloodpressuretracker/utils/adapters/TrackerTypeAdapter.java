/*
 * Binds TrackerType items into rows of a BaseQuickAdapter list: for each non-null item it sets the
 * type's drawable on the row's round image view, then fetches the row's type text view before
 * calling prepare on the item.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import e.a.a.g.TrackerType;

import j.p.c.Intrinsics;

public final class TrackerTypeAdapter extends BaseQuickAdapter<TrackerType, BaseViewHolder> {
    protected TrackerTypeAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, TrackerType type) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null item leaves the row's views as they were.
        if (type != null) {
            ((ImageView) helper.getView(R.id.iv_round)).setImageDrawable(type.getDrawable(null));
            TextView textView = (TextView) helper.getView(R.id.tv_type);
            type.prepare();
            throw null;
        }
    }
}
