/*
 * Kotlin Function0 with no captured state that returns aa_2.b() for kind 0, nk.a() for kind 1, a
 * fresh c_2 on every call for kind 2, and Unit for any other kind.
 */
package app.dispatch3;

import com.inmobi.media.aa_2;
import com.inmobi.media.nk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComponentSupplier implements Function0 {
    public final int kind;

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return aa_2.b();
            case 1:
                return nk.a();
            case 2:
                return new com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2();
            default:
                return Unit.INSTANCE;
        }
    }
}
