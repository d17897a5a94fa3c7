/*
 * Posts each non-null ToastMessage to the main thread's Looper, wrapped in a TaskRunnable built
 * with 2; null tasks are dropped.
 */
package app.dialog;

import app.view.TaskRunnable;

import android.os.Handler;
import android.os.Looper;

import toast.ToastMessage;
import tasks.TaskPoster;

public final class MainThreadPoster implements TaskPoster {

    @Override
    public final void post(ToastMessage task) {
        if (task != null) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(task, 2));
        }
    }
}
