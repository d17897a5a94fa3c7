/*
 * Runnable that, by kind, calls V8_2.a on a Y5_2 target, va_2.c on a va_2 target, or c() on an fh2
 * target for any other kind.
 */
package app.dispatch3;

import ads_mobile_sdk.fh2;

import com.inmobi.media.V8_2;
import com.inmobi.media.Y5_2;
import com.inmobi.media.va_2;

public final class SafeRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SafeRunnable(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final void run() {
    switch (this.kind) {
        case 0: V8_2.a((Y5_2) target);
        return ;
        case 1:
  va_2 handler = (va_2) target;
 va_2.c(handler);
    return ;
        default: ((fh2) target).c();
    }
}
}
