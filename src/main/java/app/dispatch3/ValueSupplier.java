/*
 * Stateless Supplier that returns F5_2.C() for kind 0 and Ve_2.e() for any other kind, holding no
 * target.
 */
package app.dispatch3;

import com.inmobi.media.F5_2;
import com.inmobi.media.Ve_2;

import functions.Supplier;

public final class ValueSupplier implements Supplier {

    public final int kind;

    public ValueSupplier(int symbol) {
        this.kind = symbol;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return F5_2.C();
        default: return Ve_2.e();
    }
}
}
