/*
 * Runs one of four three-argument jobs, picked by the index fixed at construction, with first,
 * second and third cast to the types each branch needs. Case 1 bridges a callable that yields a
 * Play services Task into a TaskCompletionSource. Case 2 settles a pending request on a session
 * and may report a failure through the request's listener. The default reports a load failure to a
 * Unity load callback.
 */
package app.dispatch3;

import app.settings.TaskCompletionAdapter;
import app.tasks.TaskCallable;

import Zc.B7_2;
import Zc.C5_2;
import Zc.w6_2;
import Zc.z6_2;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.va_2;
import com.inmobi.media.xa_2;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;
import com.moloco.sdk.publisher.MolocoAdError;

import java.util.concurrent.Executor;

public final class MultiStepRunnable implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiStepRunnable(Object first, Object second, Object third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                va_2.a((va_2) this.first, (xa_2) this.second, (Activity) this.third);
                break;
            case 1:
                TaskCallable callable = (TaskCallable) this.first;
                Executor executor = (Executor) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                // If call() throws, the exception goes to the completion source, so its task fails
                // rather than never completing. A result that is not a Task throws
                // ClassCastException, which is caught the same way. On success, the continuation
                // runs on the given executor with a TaskCompletionAdapter wrapping the source.
                try {
                    ((Task) callable.call()).continueWith(executor, new TaskCompletionAdapter(taskCompletionSource));
                } catch (Exception exc) {
                    taskCompletionSource.setException(exc);
                }
                break;
            case 2:
                Zc.j0_2 session = (Zc.j0_2) this.first;
                Zc.J_2 request = (Zc.J_2) this.second;
                long requestId = request.a;
                // The request id is removed from session.i before the result is inspected, so it
                // is dropped whatever the outcome.
                session.i.remove(Long.valueOf(requestId));
                C5_2.a_2 result = (C5_2.a_2) this.third;
                B7_2 store = session.b;
                // When result.a() is true, the id only goes to store.b and nothing is reported.
                if (result.a()) {
                    store.b(requestId);
                } else {
                    int resultCode = result.a;
                    // Result code 4 leaves the store untouched and sends no report. Any other code
                    // passes the id to store.b and builds a message such as "resolve resultCode=2,
                    // responseCode=7, error=x, " followed by listener.d.
                    if (resultCode != 4) {
                        store.b(requestId);
                        int responseCode = result.c;
                        String error = result.d;
                        w6_2 listener = request.c;
                        String message = "resolve resultCode=" + resultCode + ", responseCode=" + responseCode + ", error=" + error + ", " + listener.d;
                        int requestCode = listener.c;
                        z6_2 callback = listener.b;
                        // The message goes to listener.b when it is set and to listener.a
                        // otherwise, in both cases with the code 9000.
                        if (callback != null) {
                            callback.b(requestCode, 9000, message);
                        } else {
                            listener.a.a(requestCode, 0, 9000, message);
                        }
                    }
                }
                // session.a(null) runs on every path of this branch, including result code 4.
                session.a(null);
                break;
            // The AdCreateError reaches the callback as its toString() text, paired with the
            // string in second.
            default:
                ((MolocoUnityLoadCallback) this.first).onAdLoadFailed((String) this.second, ((MolocoAdError.AdCreateError) this.third).toString());
                break;
        }
    }
}
