/*
 * Runs one of five deferred tasks, chosen by mode, and casts target and payload to that mode's
 * types. Mode 0 schedules a ReadTask through CallbackRunner on an i_2 object. Mode 1 hides a
 * layout's overflow children. Mode 2 applies a thread priority and optional StrictMode policy
 * before running a Runnable. Mode 3 completes a work item, and any other mode hands third-party
 * sharing settings to ActivityHandler.U.
 */
package app.net;

import android.os.Process;
import android.os.StrictMode;
import android.widget.LinearLayout;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.android.biz.ExclusiveAdviceFragment;

import kotlin.reflect.KProperty;

import org.chromium.net.impl.i_2;

import threading.ThreadSpec;

import work.WorkCoordinator;
import work.WorkItem;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        // Each mode runs a different deferred task on the given target.
        switch (mode) {
            case 0:
                i_2 request = (i_2) target;
                // Wrapping the read in CallbackRunner sends any throwable from it to c as a
                // SystemErrorException.
                request.d(new CallbackRunner(request, (ReadTask) payload), "read");
                return;
            case 1:
                KProperty<Object>[] properties = ExclusiveAdviceFragment.bindingProperties;
                LinearLayout linearLayout = (LinearLayout) payload;
                ((ExclusiveAdviceFragment) target).getClass();
                ExclusiveAdviceFragment.hideOverflowChildren(linearLayout);
                return;
            case 2:
                ThreadSpec spec = (ThreadSpec) target;
                // Priority and policy are set on the current thread and stay in effect after the
                // payload returns; a null policy leaves the existing policy in place.
                Process.setThreadPriority(spec.priority);
                StrictMode.ThreadPolicy threadPolicy = spec.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) payload).run();
                return;
            case 3:
                ((WorkCoordinator.Listener) target).getClass();
                ((WorkItem) payload).complete();
                return;
            default:
                ActivityHandler activityHandler = (ActivityHandler) target;
                ActivityHandler.U((AdjustThirdPartySharing) payload, activityHandler);
                return;
        }
    }
}
