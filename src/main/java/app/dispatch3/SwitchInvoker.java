/*
 * Supplier that passes its target to one static call chosen by kind (Fj.h for 0, Yc_2.e for 1,
 * m1_2.a for any other value) and returns that call's result.
 */
package app.dispatch3;

import com.inmobi.media.Fj;
import com.inmobi.media.Yc_2;

import functions.Supplier;

public final class SwitchInvoker implements Supplier {

    public final int kind;
    public final Object target;

    public SwitchInvoker(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return Fj.h((Fj) this.target);
        case 1: return Yc_2.e((Yc_2) this.target);
        default: return com.inmobi.media.m1_2.a((com.inmobi.media.m1_2) this.target);
    }
}
}
