// Stand-in for AndroidX core's activity recreator (obfuscated r1.h_2; the real class is package-private), its reflected
// fields and methods as app.dispatch3.ActivityRecreateRunnable reads them: none is found, so a plain recreate() runs.
package r1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class h_2 {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;

    private h_2() {
    }

    /** The lifecycle callbacks registered while the activity is relaunched; they do nothing. */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
