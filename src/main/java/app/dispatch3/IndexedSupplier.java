/*
 * Stateless Supplier that returns, by kind, F5_2.c() for 0, Ve_2.d() for 1 and e_2.a() for any
 * other value.
 */
package app.dispatch3;

import com.inmobi.media.F5_2;
import com.inmobi.media.Ve_2;

import functions.Supplier;

public final class IndexedSupplier implements Supplier {

    public final int kind;

    public IndexedSupplier(int symbol) {
        this.kind = symbol;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return F5_2.c();
        case 1: return Ve_2.d();
        default: return com.inmobi.media.e_2.a();
    }
}
}
