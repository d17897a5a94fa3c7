/*
 * Runnable with two branches chosen by kind. Kind 0 passes an xi handler and a referrer URL string
 * to xi.d. Any other kind hands a p0_2 tracker and install ReferrerDetails to p0_2.a.
 */
package app.dispatch3;

import com.android.installreferrer.api.ReferrerDetails;
import com.inmobi.media.xi;
import com.my.tracker.obfuscated.p0_2;

public final class ReferrerRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ReferrerRunnable(int symbol, Object target, Object argument) {
        this.kind = symbol;
        this.target = target;
        this.argument = argument;
    }


@Override
public final void run() {
   
    // The casts follow kind, so a target that does not match its kind fails with
    // ClassCastException only when run.
    switch (this.kind) {
        case 0:
 xi handler = (xi) target;
    String referrerUrl = (String) this.argument;


    xi.d(handler,referrerUrl) ;
    return ;
        default:
             p0_2 tracker              = (p0_2) target;
    final  ReferrerDetails referrerDetails = (ReferrerDetails) argument;
    p0_2.a(tracker,referrerDetails) ;
} 
}
}
