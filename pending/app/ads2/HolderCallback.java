package app.ads2;

import android.content.Context;

import app.ads6.AnimatedAdCard;
import app.func.Supplier;
import app.lang.UnitValue;

public final class HolderCallback implements Supplier {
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
        return UnitValue.INSTANCE;
    }
}
