/*
 * Runnable that runs one of three actions by kind. Kind 0 invokes a Function0 and discards its
 * result, letting a Function0 run wherever a Runnable is accepted. The other kinds hand the target
 * to static helpers on its own class.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

import com.adjust.sdk.ActivityHandler;
import com.inmobi.media.va_2;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Function0) obj).invoke();
                return;
            case 1:
                va_2.e((va_2) obj);
                return;
            default:
                ActivityHandler.y((ActivityHandler) obj);
                return;
        }
    }
}
