/*
 * Handles a camera permission result for MeasureActivity, which arrives as a boxed granted flag
 * and a boxed permanentlyRejected count. It first logs both values with the stored request
 * preference. It then updates the stored preference and runs the activity's granted or denied
 * path.
 */
package app.measure;

import logging.Logger;

import lang.Unit;

import app.ads5.IntGlobalAd;
import app.alarm.UserPrefs;
import app.permission.CameraPermissionHelper;

import functions.Function2;

public final class PermissionResultHandler implements Function2 {
    public final MeasureActivity permissionScreen;

    public PermissionResultHandler(MeasureActivity measureActivity) {
        this.permissionScreen = measureActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean isGranted = ((Boolean) obj).booleanValue();
        int permanentlyRejected = ((Integer) obj2).intValue();
        MeasureActivity.LaunchSource launchSource = MeasureActivity.companion;
        Logger.AppLogger appLogger = Logger.appLogger;
        MeasureActivity measureActivity = this.permissionScreen;
        appLogger.tag(measureActivity.tag);
        Logger.AppLogger appLogger2 = Logger.appLogger;
        UserPrefs prefs = UserPrefs.instance;
        appLogger2.log("registerPermissionLauncher: isGranted = " + isGranted + ", permanentlyRejected = " + permanentlyRejected + ", shouldRequestPermission = " + prefs.getShouldRequestPermission2());
        // The stored shouldRequestPermission2 flag is cleared and alwaysRejectPermission is set
        // when permission is granted or when permanentlyRejected is exactly 1. Any other denial
        // leaves both unchanged.
        if (isGranted || permanentlyRejected == 1) {
            UserPrefs.shouldRequestPermission2Delegate.setValue(prefs, UserPrefs.delegatedProperties[10], Boolean.FALSE);
            measureActivity.alwaysRejectPermission = true;
        }
        if (isGranted) {
            measureActivity.logEvent("permcam_popup_allow");
            // After a reported grant, the permission is checked again through
            // CameraPermissionHelper. The ad load and onCameraPermissionGranted run only if that
            // check passes; otherwise only the allow event is logged.
            if (CameraPermissionHelper.instance.hasPermission(measureActivity)) {
                IntGlobalAd.instance.loadAd(measureActivity);
                measureActivity.onCameraPermissionGranted();
            }
        } else {
            measureActivity.logEvent("permcam_popup_deny");
            // On a denial, pending dialog callbacks are removed and onPermissionDenied runs only
            // when getSourceType() returns 4. For any other source, only the deny event is logged.
            if (measureActivity.getSourceType() == 4) {
                measureActivity.dialogHandler.removeCallbacksAndMessages(null);
                measureActivity.onPermissionDenied();
            }
        }
        return Unit.INSTANCE;
    }
}
