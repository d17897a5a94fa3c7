// Stand-in for an ads SDK internal: the poster the SDK hands its debug messages to (app.dialog.MainThreadPoster
// shows them as toasts on the main thread).
package tasks;

import toast.ToastMessage;

public interface TaskPoster {
    void post(ToastMessage task);
}
