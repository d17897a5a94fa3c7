// Stand-in for WorkManager's work timer (renamed package worktimer): the timers and listeners per work id,
// and the scheduler's handler, as app/dispatch4/TaskRunnable (kind 1) fills them.
package worktimer;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import workmodel.WorkId;

public class WorkTimer {
    public static final String TAG = "WorkTimer";
    public final Object lock = new Object();
    public final HashMap<WorkId, TimerRunnable> timerMap = new HashMap<>();
    public final HashMap<WorkId, Object> listenerMap = new HashMap<>();
    public final Scheduler scheduler = new Scheduler();

    public void stopTimer(WorkId workId) {
        synchronized (lock) {
            timerMap.remove(workId);
            listenerMap.remove(workId);
        }
    }

    public static class Scheduler {
        public final Object handler = new Handler(Looper.getMainLooper());
    }

    public static class TimerRunnable implements Runnable {
        public final WorkTimer timer;
        public final WorkId workId;

        public TimerRunnable(WorkTimer timer, WorkId workId) {
            this.timer = timer;
            this.workId = workId;
        }

        @Override
        public void run() {
        }
    }
}
