/*
 * Supplier dispatching on kind: 0 returns xi.m of the string target, 1 returns c() of a g0_2
 * target, and any other kind runs the target as a Supplier and drops its result.
 */
package app.dispatch3;

import com.inmobi.media.xi;
import com.moloco.sdk.internal.publisher.g0_2;

import functions.Supplier;
import kotlin.Unit;

public final class ActionInvoker implements Supplier {

    public final int kind;
    public final Object target;

    public ActionInvoker(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return xi.m((String) this.target);
        case 1: return ((g0_2) this.target).c();
        default:

            ((Supplier) target).invoke();
                  return Unit.INSTANCE;

        

    }
}
}
