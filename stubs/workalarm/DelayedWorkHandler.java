// Stand-in for WorkManager's delay-met handler (renamed package workalarm): its state, work id, start token
// and the dispatcher's processor and timer, as app/dispatch4/TaskRunnable (kind 1) uses them; no work runs here.
package workalarm;

import workmodel.WorkId;
import worktimer.WorkTimer;

public class DelayedWorkHandler {
    public static final String TAG = "DelayMetCommandHandler";
    public int state;
    public WorkId workId;
    public Object startToken;
    public final Dispatcher dispatcher = new Dispatcher();
    public boolean stopped;

    public void stopWork() {
        stopped = true;
    }

    public static class Dispatcher {
        public final Processor processor = new Processor();
        public final WorkTimer workTimer = new WorkTimer();
    }

    public static class Processor {
        public boolean startWork(Object token, Object runtimeExtras) {
            return false;
        }
    }
}
