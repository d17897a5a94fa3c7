/*
 * Adapts the shared request flow to the platform level for the notification permission. Below
 * Android 13 (TIRAMISU) there is no runtime prompt, so a request reports a refusal to
 * fallbackCallback and goes to settings, and the check reads whether notifications are enabled.
 * Opening settings tries the notification settings screen, then the app details screen, then the
 * base helper's route, and it records that a redirect happened. The helper also reports reminder
 * events when it finds the permission granted.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.events.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * 通知权限
 */
object NotificationPermissionHelper : PermissionHelper() {

    /** This helper, for callers that reach it as `NotificationPermissionHelper.instance`. */
    val instance: NotificationPermissionHelper get() = this

    override fun permissionName(): String {
        return Manifest.permission.POST_NOTIFICATIONS
    }

    override fun requestPermission(
        context: Context, permissionLauncher: ActivityResultLauncher<String>?
    ) {
        // Below Android 13, code 0 goes to the fallback before settings open, and the application
        // context from ContextHolder is used instead of the given one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            fallbackCallback?.invoke(false, 0)
            openAppSettings(ContextHolder.getAppContext())
        } else {
            super.requestPermission(context, permissionLauncher)
        }
    }

    /**
     * Set by openAppSettings and not cleared in this object, so callers can tell that the user was
     * sent to settings.
     */
    var settingsRedirected = false

    override fun hasPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            super.hasPermission(context)
        }
    }

    override fun openAppSettings(context: Context) {
        // The base launch runs first and sets settingsOpened. The intent attempts below follow it,
        // and each catch moves on to the next screen.
        super.openAppSettings(context)
        settingsRedirected = true
        try {
            Intent().apply {
                setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                context.startActivity(this)
            }
        } catch (error: Exception) {
            error.message
            try {
                Intent().apply {
                    setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", context.packageName, "Permissions")
                    setData(uri)
                    context.startActivity(this)
                }
            } catch (error2: Exception) {
                error2.message
                try {
                    super.openAppSettings(context)
                } catch (error3: Throwable) {
                    error3.printStackTrace()
                }
            }
        }
    }

    fun checkAndSendAllowNotification(phase: BaseDialog, success: Boolean, from: String): Boolean {
        val hasPermission = hasPermission(phase)
        // The success event is reported only when the permission is held and the caller has not
        // already recorded success. The report runs on the IO dispatcher in the dialog's lifecycle
        // scope, and the permission state is returned either way.
        if (hasPermission && !success) {
            phase.lifecycleScope.launch(Dispatchers.IO) {
                phase.sendAllowNotificationCoroutine(from)
            }
        }
        return hasPermission
    }

    fun trackCustomRemindShown(context: Context, from: String) {
        val context = context.applicationContext
        if (from.isBlank()) {
            ErrorReporter.report(context.applicationContext,
                "reminder", "guide_custom_remind_show")
        } else {
            ErrorReporter.report(context.applicationContext, "reminder",
                "guide_custom_remind_show#${from}")
        }
    }

    fun requestWithFallback(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            fallbackCallback?.invoke(false, 0)
            openAppSettings(context)
        } else {
            requestPermission(context, permissionLauncher)
        }
    }
}
