/*
 * Produces one of five values by index. The choices are an F5_2 result, an antialiased Paint, the
 * result of Pg.x_2.a for the HorizontalAlignment enum, or a uf.f_2 wrapper around an HTTP object
 * built from two service-locator lookups. The default instead runs an optional static callback on
 * StaticAdActivity.
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

import android.graphics.Paint;

import com.inmobi.media.F5_2;
import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.service_locator.f_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;

import java.lang.annotation.Annotation;

public final class ModuleFactorySupplier implements functions.Supplier {
    public final int index;

    public ModuleFactorySupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return F5_2.d();
            case 1:
                return new Paint(1);
            case 2:
                // The name array and the annotation array are each five entries long, given
                // alongside w.values(). For example, position 0 pairs with "start" and position 4
                // with "right".
                return Pg.x_2.a("com.moloco.sdk.internal.ortb.model.HorizontalAlignment", com.moloco.sdk.internal.ortb.model.w.values(), new String[]{"start", "center", "end", "left", "right"}, new Annotation[][]{null, null, null, null, null});
            case 3:
                com.moloco.sdk.internal.services.x_2 service = f_2.a().invoke();
                M_2 storage = f_2.b().invoke();
                // Both service-locator suppliers are invoked on every call, so each call gets
                // fresh lookups.
                return uf.f_2.a(new com.moloco.sdk.internal.http.a_2(service, storage));
            default:
                Function0 supplier = StaticAdActivity.f_4;
                // f_4 is read once into a local, so the null check and the call use the same value
                // even if the static field changes in between.
                if (supplier != null) {
                    supplier.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
