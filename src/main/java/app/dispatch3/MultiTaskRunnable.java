/*
 * Runs one of four single-target jobs by index. Case 1 passes the current wall-clock time in
 * milliseconds to the session's store and then calls session.a(null). Case 2 only calls
 * getClass(), which throws NullPointerException when target is null.
 */
package app.dispatch3;

import ads_mobile_sdk.jt1;

import com.inmobi.media.va_2;

public final class MultiTaskRunnable implements Runnable {
    public final int index;
    public final Object target;

    public MultiTaskRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                va_2.b((va_2) this.target);
                break;
            case 1:
                Zc.j0_2 session = (Zc.j0_2) this.target;
                session.b.a(System.currentTimeMillis());
                session.a(null);
                break;
            case 2:
                ((Zc.J2_2) this.target).getClass();
                break;
            default:
                jt1.a((jt1) this.target);
                break;
        }
    }
}
