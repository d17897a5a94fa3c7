/*
 * One callback object serves three interfaces, and what target holds depends on which one is
 * called. Used as a Continuation, target is a TaskCompletionSource that receives the task's
 * outcome. Used as an ActionCallback, target is a SettingsFragment whose export coroutine is
 * restarted. Loading changes are ignored.
 */
package app.settings;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import AppLog.DispatcherHolder;
import ads.nativead.view.AdLoaderView;
import callback.ActionCallback;
import coroutines.CoroutineJobHandle;
import coroutines.CoroutineUtils;

public final class TaskCompletionAdapter
    implements ActionCallback, Continuation, AdLoaderView.LoadingListener {

    public final Object target;

    public TaskCompletionAdapter(Object target) {
        this.target = target;
    }

    // Continuation.then(Task)
    @Override
    public Object then(Task task) {
        TaskCompletionSource tcs = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            tcs.setResult(task.getResult());
        } else if (task.getException() != null) {
            tcs.setException(task.getException());
        }
        return null;
    }

    // Cancels the running job and starts a new one on the IO dispatcher
    @Override
    public void general() {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        CoroutineJobHandle job = settingsFragment.job;
        // Cancelling first means the earlier job, if any, does not run alongside the one launched
        // below.
        if (job != null) {
            job.cancel(null);
        }
        androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(settingsFragment);
        CoroutineUtils.launch(scope, DispatcherHolder.io,
            new ExportDataLambda(settingsFragment, null), 2);
    }

    // Nothing to do when the loading state changes
    @Override
    public void onLoadingChanged(boolean empty) {
    }
}
