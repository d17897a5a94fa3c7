// Stand-in for WorkManager's CoroutineWorker (WorkManager is not in the build), only its result future (f) and job (e) under the release build's names, as app.dispatch3.ActivityRecreateRunnable kind 4 reads them; nothing runs.
package androidx.work;

public class CoroutineWorker {
    public final Future f = new Future();
    public Job e;

    public static class Future {
        public volatile Object a;
    }

    public interface Job {
        void b(Object cause);
    }
}
