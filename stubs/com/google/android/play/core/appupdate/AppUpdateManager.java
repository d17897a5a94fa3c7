package com.google.android.play.core.appupdate;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for Play Core's in-app update manager (Play In-App Update is a host, see README). The
 * store is not there: it reports no update, unless a test offers one with offerUpdate. Starting the
 * flow of an offered update marks it downloaded; install marks it installed. Each change is told to
 * the listeners added with addListener.
 */
public class AppUpdateManager {
    private static volatile AppUpdateInfo offered;
    private static final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** For a test's own call only: the update the store would report (null for none). */
    public static void offerUpdate(AppUpdateInfo info) {
        offered = info;
    }

    public void addListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    private static void report(int status) {
        InstallState state = new InstallState(status);
        for (InstallStateUpdatedListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        AppUpdateInfo info = offered;
        return Tasks.forResult(info == null ? AppUpdateInfo.none() : info);
    }

    public boolean startUpdateFlow(AppUpdateInfo info) {
        if (info == null || info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return false;
        }
        info.installStatus = InstallStatus.DOWNLOADED;
        report(InstallStatus.DOWNLOADED);
        return true;
    }

    public Task<Void> install() {
        AppUpdateInfo info = offered;
        if (info != null && info.installStatus() == InstallStatus.DOWNLOADED) {
            info.installStatus = InstallStatus.INSTALLED;
            report(InstallStatus.INSTALLED);
        }
        return Tasks.forResult(null);
    }
}
