// Stand-in for an SDK internal (a pending delivery and the controller that dispatches it, under the app's
// package app.view) that app/view/TaskRunnable (kind 0) hands to its controller unless it was cancelled.
package app.view;

public class PendingTarget {
    public boolean ready;
    public boolean cancelled;
    public final Controller controller;

    public PendingTarget(Controller controller) {
        this.controller = controller;
    }

    public static class Controller {
        public int dispatched;

        public void dispatch(PendingTarget target) {
            dispatched++;
        }
    }
}
