/*
 * Supplier with no captured state that returns fj.a() for kind 0, a new c_2 wired from
 * service-locator values for kind 1, a new k_2 around j_2.a() for kind 2, and an empty ArrayList
 * for any other kind.
 */
package app.dispatch3;

import com.android.module.hr.view.ResultDocumentationNewView;
import com.inmobi.media.fj;

import java.util.ArrayList;

public final class FactorySupplier implements functions.Supplier {
    public final int kind;

    public FactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return fj.a();
            case 1:
                // Every call builds a new instance, reading its dependencies through getValue() at
                // that moment instead of caching them here.
                return new com.moloco.sdk.internal.error.c_2((com.moloco.sdk.internal.services.config.a_2) com.moloco.sdk.service_locator.d_2.a.getValue(),
                        new com.moloco.sdk.internal.error.api.a_2(com.moloco.sdk.service_locator.i_2.b(),
                                (com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2) com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2.a.getValue()));
            case 2:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k_2(com.moloco.sdk.service_locator.j_2.a());
            default:
                int lines = ResultDocumentationNewView.INITIAL_LINES;
                // Each call returns a separate mutable list, so callers may fill it without
                // affecting one another.
                return new ArrayList();
        }
    }
}
