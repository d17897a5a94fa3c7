/*
 * Supplier with two branches chosen by kind. Kind 0 returns Sn.a on a View target and an Rn
 * argument. Any other kind returns c_2.a on a c_2 target with a C5_2 argument.
 */
package app.dispatch3;

import android.view.View;

import com.inmobi.media.C5_2;
import com.inmobi.media.Rn;
import com.inmobi.media.Sn;

import functions.Supplier;

public final class ViewBindingSupplier implements Supplier {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewBindingSupplier(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return Sn.a((View) this.target, (Rn) this.argument);
        default: return com.inmobi.media.c_2.a((com.inmobi.media.c_2) this.target, (C5_2) this.argument);
    }
}
}
