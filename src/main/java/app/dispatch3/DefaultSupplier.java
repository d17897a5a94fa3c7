/*
 * Function0 that returns xi.f() when kind is 0 and Unit for any other kind, holding no target.
 */
package app.dispatch3;

import com.inmobi.media.xi;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultSupplier implements Function0 {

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
