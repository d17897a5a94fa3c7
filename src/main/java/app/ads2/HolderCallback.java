/*
 * Function0 that hands an impression report for the stored context to the card's runOnMainThread
 * as a kind-0 ContextOrBytesCallback, rather than calling the listener itself. It returns the unit
 * value once that call returns.
 */
package app.ads2;

import android.content.Context;

import app.ads6.AnimatedAdCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HolderCallback implements Function0 {
    public final AnimatedAdCard holder;
    public final Context context;

    public HolderCallback(Context context, AnimatedAdCard animatedAdCard) {
        this.holder = animatedAdCard;
        this.context = context;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        AnimatedAdCard card = this.holder;
        Context context = this.context;
        card.runOnMainThread(new ContextOrBytesCallback(0, card, context));
        return Unit.INSTANCE;
    }
}
