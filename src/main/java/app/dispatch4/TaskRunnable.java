/*
 * Runnable that carries one of three jobs, chosen by kind, against an untyped target that each
 * branch casts. Kind 0 reports a selector launch failure to a content holder's callback; kind 1
 * starts delayed work once and arms a ten-minute timer for it; any other kind brings a stored
 * installation entry up to date by registering or refreshing it, then saves it and informs
 * listeners. The target's type must match the kind, or run throws ClassCastException.
 */
package app.dispatch4;

import locking.LoadHistoryFallbackCoroutine;

import T1.n_2;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashSet;

import bloodpressure.bloodpressureapp.bloodpressuretracker.FirebaseBootstrap;

import installations.InstallationException;
import installations.InstallationService;

import listeners.IdListener;

import persistence.InstallationEntry;
import persistence.InstallationStore;

import workalarm.DelayedWorkHandler;

import worklog.WorkLog;

import workmodel.WorkId;

import worktimer.WorkTimer;

public final class TaskRunnable implements Runnable {
    /**
     * 0 and 1 pick the first two jobs; every other value runs the installation job.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ContentHolder) this.target).getCallback().onError(new n_2("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            case 1:
                DelayedWorkHandler workHandler = (DelayedWorkHandler) this.target;
                // State 0 means not yet started; setting it to 1 first makes any later run only
                // log and return.
                if (workHandler.state == 0) {
                    workHandler.state = 1;
                    WorkLog.get().debug(DelayedWorkHandler.TAG, "onAllConstraintsMet for " + workHandler.workId);
                    // If the processor refuses to start the work, the handler is stopped instead
                    // of timed.
                    if (workHandler.dispatcher.processor.startWork(workHandler.startToken, null)) {
                        WorkTimer workTimer = workHandler.dispatcher.workTimer;
                        WorkId workId = workHandler.workId;
                        synchronized (workTimer.lock) {
                            WorkLog.get().debug(WorkTimer.TAG, "Starting timer for " + workId);
                            // Any earlier timer for the same id is cancelled before the new one
                            // replaces it in both maps, all under the timer lock.
                            workTimer.stopTimer(workId);
                            WorkTimer.TimerRunnable timerRunnable = new WorkTimer.TimerRunnable(workTimer, workId);
                            workTimer.timerMap.put(workId, timerRunnable);
                            // The handler is registered as the timer's listener; the runnable is
                            // posted with a delay of 600000 ms, which is ten minutes.
                            workTimer.listenerMap.put(workId, workHandler);
                            ((Handler) workTimer.scheduler.handler).postDelayed(timerRunnable, 600000L);
                        }
                    } else {
                        workHandler.stopWork();
                    }
                    return;
                }
                WorkLog.get().debug(DelayedWorkHandler.TAG, "Already started work for " + workHandler.workId);
                return;
            default:
                InstallationService service = (InstallationService) this.target;
                service.getClass();
                InstallationEntry entry;
                // The entry is read under the class-wide lock plus a file lock, and the file lock
                // is released in finally even if the read throws.
                synchronized (InstallationService.LOCK) {
                    FirebaseBootstrap app = service.app;
                    app.checkNotDeleted();
                    LoadHistoryFallbackCoroutine fileLock = LoadHistoryFallbackCoroutine.acquire(app.appContext);
                    try {
                        entry = service.store.read();
                    } finally {
                        if (fileLock != null) {
                            fileLock.release();
                        }
                    }
                }
                InstallationEntry updated;
                try {
                    // Entries that are unregistered or failed registration are registered afresh;
                    // others are refreshed only when the token checker asks, and otherwise the job
                    // ends with nothing written.
                    if (!(entry.getStatus() == InstallationStore.Status.REGISTER_ERROR) && !(entry.getStatus() == InstallationStore.Status.UNREGISTERED)) {
                        if (!service.tokenChecker.needsRefresh(entry)) {
                            return;
                        }
                        updated = service.refreshToken(entry);
                    } else {
                        updated = service.registerId(entry);
                    }
                } catch (InstallationException e) {
                    service.notifyError(e);
                    return;
                }
                // The network step runs outside the locks; its result is written back under the
                // same pair of locks.
                synchronized (InstallationService.LOCK) {
                    FirebaseBootstrap app2 = service.app;
                    app2.checkNotDeleted();
                    LoadHistoryFallbackCoroutine fileLock2 = LoadHistoryFallbackCoroutine.acquire(app2.appContext);
                    try {
                        service.store.write(updated);
                    } finally {
                        if (fileLock2 != null) {
                            fileLock2.release();
                        }
                    }
                }
                synchronized (service) {
                    // Listeners hear of a change only when the id differs from the one read
                    // before.
                    if (service.idListeners.size() != 0 && !TextUtils.equals(entry.id, updated.id)) {
                        for (IdListener listener : (HashSet<IdListener>) service.idListeners) {
                            listener.onIdChanged();
                        }
                    }
                }
                // Only a registered entry updates the cached id, under the service's monitor.
                if (updated.getStatus() == InstallationStore.Status.REGISTERED) {
                    String str = updated.id;
                    synchronized (service) {
                        service.cachedId = str;
                    }
                }
                if (updated.getStatus() == InstallationStore.Status.REGISTER_ERROR) {
                    service.notifyError(new InstallationException());
                    return;
                }
                InstallationStore.Status notGenerated = InstallationStore.Status.NOT_GENERATED;
                InstallationStore.Status status = updated.status;
                // Entries in NOT_GENERATED or ATTEMPT_MIGRATION status are reported as an
                // IOException; all other statuses reach notifyState.
                if (status != notGenerated && status != InstallationStore.Status.ATTEMPT_MIGRATION) {
                    service.notifyState(updated);
                } else {
                    service.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
        }
    }
}
