/*
 * Runs one of six actions chosen by index. The default recreates an activity, choosing by API
 * level between Activity.recreate() and a relaunch through a reflected method on the activity
 * thread. Case 1 counts down a counter and acts when it reaches zero. The bridge constructor
 * always selects the empty case 3 and does not keep its WebView.
 */
package app.dispatch3;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.work.CoroutineWorker;

import com.inmobi.media.e2_2;

import java.lang.reflect.Method;

import r1.f_2;

public final class ActivityRecreateRunnable implements Runnable {
    public final int index;
    public final Object target;

    /**
     * Always sets index 3, whose run branch does nothing; the view argument is not stored.
     */
    public ActivityRecreateRunnable(hd.a_2.c_2 bridge, WebView view) {
        this.index = 3;
        this.target = bridge;
    }

    public ActivityRecreateRunnable(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                e2_2.a((e2_2) this.target);
                break;
            case 1:
                b3.c_2 closer = (b3.c_2) this.target;
                // Counts down closer.l and calls closer.d.a() only when it reaches exactly 0. For
                // example, 1 becomes 0 and triggers the call, while 2 becomes 1 and does not.
                int count = closer.l - 1;
                closer.l = count;
                if (count <= 0) {
                    // A count below zero throws IllegalStateException carrying that count, such as
                    // "-1", and closer.d.a() is not called.
                    if (count < 0) {
                        throw new IllegalStateException(String.valueOf(closer.l));
                    }
                    closer.d.a();
                }
                break;
            case 2:
                ((com.my.tracker.obfuscated.i2_2) this.target).c();
                break;
            case 3:
                // Nothing to run for this task.
                break;
            case 4:
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                if (coroutineWorker.f.a instanceof z4.a_2.b_2) {
                    coroutineWorker.e.b(null);
                }
                break;
            default:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and above call recreate() directly.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch goes through the reflected method
                        // r1.h_2.f. Below API 26, recreate() is still called, but inside the same
                        // callback setup.
                        boolean relaunchThroughThread = sdk == 26 || sdk == 27;
                        Method method = r1.h_2.f;
                        // The reflected path needs the method when relaunching through the thread,
                        // plus at least one of r1.h_2.e or r1.h_2.d. Otherwise the code falls
                        // through to the plain recreate() below.
                        if ((!relaunchThroughThread || method != null) && (r1.h_2.e != null || r1.h_2.d != null)) {
                            try {
                                Object token = r1.h_2.c.get(activity);
                                // A null token or a null activity thread also falls through to the
                                // plain recreate().
                                if (token != null) {
                                    Object activityThread = r1.h_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        r1.h_2.a_2 callbacks = new r1.h_2.a_2(activity);
                                        // The callbacks are registered before the relaunch. The
                                        // r1.g_2 task for the application and callbacks is posted
                                        // in finally, so it is queued even if the relaunch throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = r1.h_2.g;
                                        handler.post(new f_2(callbacks, token));
                                        try {
                                            if (relaunchThroughThread) {
                                                method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new r1.g_2(application, callbacks));
                                        }
                                        // Returning here skips the fallback recreate(), so the
                                        // activity is not recreated twice.
                                        return;
                                    }
                                }
                            } catch (Throwable th) {
                                // Any failure falls back to a plain recreate below.
                            }
                        }
                        // Reached when the conditions for the reflected path fail, a lookup
                        // returns null, or anything inside the try throws.
                        activity.recreate();
                    }
                }
                break;
        }
    }
}
