/*
 * Supplies a result for the stored target by kind: showing a ProgressDialog2 for a DebugActivity,
 * trimming blank ends from a list of strings, or delegating to static helpers on km and va_2
 * targets. Only kind 0 returns Unit; the others return their computed value.
 */
package app.ui.actions;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import kotlin.collections.CollectionsKt;

import com.inmobi.media.km;
import com.inmobi.media.va_2;

import kotlin.Unit;
import functions.Supplier;
import app.guide2.ProgressDialog2;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

public final class DebugSupplier implements Supplier {
    public final int kind;
    public final Object target;

    public DebugSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                new ProgressDialog2((DebugActivity) this.target, null).show();
                return Unit.INSTANCE;
            case 1:
                // Elements must be CharSequence. An empty list returns emptyList() rather than a
                // view.
                ArrayList arrayList = (ArrayList) this.target;
                if (arrayList.isEmpty()) {
                    return CollectionsKt.emptyList();
                }
                // Drop a blank first and a blank last entry
                int fromIndex = 0;
                if (((CharSequence) CollectionsKt.first(arrayList)).length() == 0 && arrayList.size() > 1) {
                    fromIndex = 1;
                }
                // The result is a subList view of the same list, dropping one empty first entry
                // and one empty last entry. For ["", "a", ""], fromIndex is 1 and the end index is
                // 2, giving ["a"]. For [""], the size check keeps fromIndex 0, and the end index 0
                // yields an empty list.
                return arrayList.subList(fromIndex, ((CharSequence) CollectionsKt.last(arrayList)).length() == 0 ? CollectionsKt.getLastIndex(arrayList) : CollectionsKt.getLastIndex(arrayList) + 1);
            case 2:
                return km.i((km) this.target);
            default:
                return va_2.d((va_2) this.target);
        }
    }
}
