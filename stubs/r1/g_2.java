// Stand-in for AndroidX core's activity recreator step (obfuscated r1.g_2): unregisters its callbacks from the application.
package r1;

import android.app.Application;

public final class g_2 implements Runnable {
    private final Application application;
    private final h_2.a_2 callbacks;

    public g_2(Application application, h_2.a_2 callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
