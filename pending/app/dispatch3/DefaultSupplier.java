package app.dispatch3;

import com.inmobi.media.xi;

import functions.Supplier;
import lang.Unit;

/**
 * Kind 0 returns xi.f(); every other kind does nothing and returns Unit.
 */
public final class DefaultSupplier implements Supplier {

    public final int kind;

    public DefaultSupplier(int symbol) {
        this.kind = symbol;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return xi.f();
        default: return Unit.INSTANCE;
    }
}
}
