/*
 * Supplies a value on demand by kind, casting the stored target to the type that kind expects;
 * kind 0 builds a FragmentTask for a HomeFragment and kind 1 an AIChatAdapter's lazy value.
 */
package app.settings;

import com.android.module.torvimex.adapter.AIChatAdapter;
import com.inmobi.media.Ie_2;
import com.inmobi.media.km;

import functions.Supplier;
import tasks.FragmentTask;

public final class LazyFactory implements Supplier {

    public final int kind;
    public final Object target;

    public LazyFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new FragmentTask((HomeFragment) target, 2);
            case 1:
                return AIChatAdapter.createLazyValue((AIChatAdapter) target);
            case 2:
                return Ie_2.e((Ie_2) target);
            // Any kind other than 0, 1 or 2 lands here.
            default:
                return km.n((km) target);
        }
    }
}
