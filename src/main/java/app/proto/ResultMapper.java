/*
 * An ib.e_2 function chosen by kind. Kind 0 casts the input to Throwable and returns i03.a of it.
 * Any other kind casts the input to x3.l_2 and returns it unchanged.
 */
package app.proto;

import ads_mobile_sdk.i03;

public final class ResultMapper implements ib.e_2 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }
    @Override public final Object apply(Object p0) {
        switch (kind) {
	     case 0: {
                Throwable it = (Throwable) p0;
                return i03.a(it);
            }
          default: {
                x3.l_2 it = (x3.l_2) p0;
                return it;
            }
        }
        
    }
}
