/*
 * Builds one of four objects on demand, the choice fixed by the index given at construction. Cases
 * 1, 2 and the default create a new object on every invoke call, while case 0 returns whatever
 * F5_2.b() gives.
 */
package app.dispatch3;

import app.ads2.ServiceFactory;

import android.graphics.Paint;

import com.inmobi.media.F5_2;
import com.moloco.sdk.service_locator.f_2;

public final class FactorySupplier2 implements lg.a_2 {
    public final int index;

    public FactorySupplier2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return F5_2.b();
            case 1:
                // The flag 1 is Paint.ANTI_ALIAS_FLAG, so this paint draws with antialiasing.
                return new Paint(1);
            case 2:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.l0_2(new ServiceFactory(3), 6);
            // Any index other than 0 to 2, negatives included, lands here.
            default:
                return new com.moloco.sdk.internal.services.c_2(com.moloco.sdk.internal.android_context.b_2.a(null), f_2.b());
        }
    }
}
