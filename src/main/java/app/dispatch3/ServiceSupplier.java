/*
 * Supplier with no captured state: kind 0 returns fh_2.f(), and any other kind builds a new v_2 on
 * every call from the whole process's lifecycle, taken from ProcessLifecycleOwner, and the value
 * of b_2.b.
 */
package app.dispatch3;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.inmobi.media.fh_2;
import com.moloco.sdk.internal.services.o_2;

public final class ServiceSupplier implements functions.Supplier {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return fh_2.f();
            default:
                return new com.moloco.sdk.internal.services.v_2(ProcessLifecycleOwner.get().getLifecycle(), (o_2) com.moloco.sdk.service_locator.b_2.b.getValue());
        }
    }
}
