/*
 * One-argument function with no captured state: kind 0 passes an N2_2 to ai.a and any other kind
 * passes a WeakReference to fg_2.a, returning their result; an argument of the wrong type throws
 * ClassCastException.
 */
package app.dispatch3;

import com.inmobi.media.N2_2;
import com.inmobi.media.ai;
import com.inmobi.media.fg_2;

import java.lang.ref.WeakReference;

import functions.InputCallback;

public final class ArgFunction implements InputCallback {
    public final int kind;

    public ArgFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                return ai.a((N2_2) argument);
            default:
                return fg_2.a((WeakReference) argument);
        }
    }
}
