/*
 * Returns a value for the stored target chosen by kind: the request code extra of a
 * BridgeActivity's intent, or the result of a static helper on an Ie_2, d6_2 or km target. Each
 * branch casts target to its own type.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity;

import com.inmobi.media.Ie_2;
import com.inmobi.media.d6_2;
import com.inmobi.media.km;

import functions.Supplier;

public final class IndexedSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public IndexedSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BridgeActivity.Companion companion = BridgeActivity.Companion;
                // Falls back to 0 when the intent has no request code extra.
                return ((BridgeActivity) this.target).getIntent().getIntExtra(BridgeActivity.extraRequestCodeKey, 0);
            case 1:
                return Ie_2.f((Ie_2) this.target);
            case 2:
                return d6_2.a((d6_2) this.target);
            default:
                return km.l((km) this.target);
        }
    }
}
