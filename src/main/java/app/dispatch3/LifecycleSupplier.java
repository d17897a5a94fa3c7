/*
 * Supplies one of three results by index. Case 1 hands a new Y3.a_2, built for the owner, to the a
 * method of the owner's lifecycle and returns Unit.
 */
package app.dispatch3;

import com.inmobi.media.sd_2;
import com.moloco.sdk.internal.ilrd.provider.f_2;

public final class LifecycleSupplier implements functions.Supplier {
    public final Object target;
    public final int index;

    public LifecycleSupplier(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return sd_2.a((sd_2) this.target);
            case 1:
                Y3.e_2 owner = (Y3.e_2) this.target;
                // Each call creates another Y3.a_2, so invoking twice passes two separate
                // instances.
                owner.getLifecycle().a(new Y3.a_2(owner));
                return kotlin.Unit.INSTANCE;
            default:
                return Ag.j_2.a(((f_2) this.target).f);
        }
    }
}
