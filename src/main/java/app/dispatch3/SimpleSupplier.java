/*
 * Stateless Supplier that returns whatever w6_2.b() produces on each call.
 */
package app.dispatch3;

import com.inmobi.media.w6_2;

import functions.Supplier;

public final class SimpleSupplier implements Supplier {

    


@Override
public final Object invoke() {
   
    return w6_2.b();
}
}
