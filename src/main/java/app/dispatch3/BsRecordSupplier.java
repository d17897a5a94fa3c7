package app.dispatch3;

import com.android.module.bs.ui.AddBsRecordActivity;
import com.inmobi.media.Rd_2;

/**
 * Index 0 delegates to Rd_2; every other index treats target as AddBsRecordActivity, calls
 * onConfirm and returns kotlin.Unit.INSTANCE.
 */
public final class BsRecordSupplier implements functions.Supplier {
    public final Object target;
    public final int index;

    public BsRecordSupplier(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Rd_2.a((Rd_2) this.target);
            default:
                ((AddBsRecordActivity) this.target).onConfirm();
                return kotlin.Unit.INSTANCE;
        }
    }
}
