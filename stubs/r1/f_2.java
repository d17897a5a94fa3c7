// Stand-in for AndroidX core's activity recreator step (obfuscated r1.f_2) that hands the token to its callbacks; it does nothing.
package r1;

public final class f_2 implements Runnable {
    public f_2(h_2.a_2 callbacks, Object token) {
    }

    @Override
    public void run() {
    }
}
