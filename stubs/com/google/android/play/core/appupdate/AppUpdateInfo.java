/*
 * Carries one update answer whose fields are set by its constructor; in this stub updatePriority,
 * bytesDownloaded and totalBytesToDownload always return 0, whereas Play Core reports the priority
 * and download progress the store gives.
 */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in for Play Core's answer to "is there an update?" (Play In-App Update is a host, see
 * README). AppUpdateManager gives one that says no update unless a test offered one.
 */
public class AppUpdateInfo {
    private final int updateAvailability;
    private final int availableVersionCode;
    private final boolean flexibleAllowed;
    private final boolean immediateAllowed;
    int installStatus;

    public AppUpdateInfo(int updateAvailability, int availableVersionCode, int installStatus,
                         boolean flexibleAllowed, boolean immediateAllowed) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.installStatus = installStatus;
        this.flexibleAllowed = flexibleAllowed;
        this.immediateAllowed = immediateAllowed;
    }

    static AppUpdateInfo none() {
        return new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, 0, InstallStatus.UNKNOWN, false, false);
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int installStatus() {
        return installStatus;
    }

    public int updatePriority() {
        return 0;
    }

    public long bytesDownloaded() {
        return 0;
    }

    public long totalBytesToDownload() {
        return 0;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return appUpdateType == AppUpdateType.FLEXIBLE ? flexibleAllowed : immediateAllowed;
    }
}
