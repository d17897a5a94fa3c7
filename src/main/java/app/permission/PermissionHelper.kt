/*
 * Base for runtime permission helpers: a subclass names one permission, and this class checks it,
 * prompts through a registered launcher and falls back to the app details settings screen. Each
 * known permission has a request budget in PermissionRequestStore. A prompt is shown only while
 * the stored count is below 2, and every prompt raises that count, so the third request goes to
 * settings instead. Launchers come from registerLaunchers, and while they are null, prompts and
 * settings launches are skipped. Settings launch failures are reported to fallbackCallback with
 * -1.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.data.base.SharedPrefsCompat
import bridge.SettingsResultCallback
import androidx.appcompat.app.AppCompatActivity

open class PermissionHelper {
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Receives the pair (granted, code); this class passes false with -1 when the settings screen
     * cannot be launched.
     */
    var fallbackCallback: ((Boolean, Int) -> Unit)? = null
    /**
     * Becomes true once openAppSettings gets past the launch call, even when no settings launcher
     * is registered.
     */
    var settingsOpened = false

    /** Called when the prompt of this helper is answered with a grant. */
    var onGranted: (() -> Unit)? = null

    /** This helper's state (settingsOpened ...), for callers that read it as `state`. */
    val state: PermissionHelper get() = this

    /**
     * Subclasses must override this, because the base throws, so hasPermission and
     * requestPermission fail on a bare PermissionHelper.
     */
    open fun permissionName(): String {
        throw NullPointerException()
    }

    open fun hasPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, permissionName()) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dispatches on the permission name, and each known permission checks its own budget while any
     * other name goes straight to settings. The launcher passed as a parameter is used, not the
     * stored field.
     */
    open fun requestPermission(
        context: Context, permissionLauncher: ActivityResultLauncher<String>?
    ) {
        when (permissionName()) {
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                // The stored count is compared against 2, so the prompts at counts 0 and 1 are
                // allowed. For example, count 1 prompts and becomes 2, and the next call opens
                // settings.
                if (PermissionRequestStore.writeExternalStorage < 2) {
                    val key = permissionName()
                    getRequestCountSafely(PermissionRequestStore.sharedPrefs(), key)
                    permissionLauncher?.launch(permissionName())
                    when (permissionName()) {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                            PermissionRequestStore.writeExternalStorage =
                                PermissionRequestStore.writeExternalStorage + 1

                        Manifest.permission.CAMERA ->
                            PermissionRequestStore.cameraRequestCount =
                                PermissionRequestStore.cameraRequestCount + 1

                        Manifest.permission.POST_NOTIFICATIONS ->
                            PermissionRequestStore.notificationRequestCount =
                                PermissionRequestStore.notificationRequestCount + 1
                    }
                } else {
                    openAppSettings(context)
                }
            }

            Manifest.permission.CAMERA -> {
                if (PermissionRequestStore.cameraRequestCount < 2) {
                    val key = permissionName()
                    getRequestCountSafely(PermissionRequestStore.sharedPrefs(), key)
                    permissionLauncher?.launch(permissionName())
                    when (permissionName()) {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                            PermissionRequestStore.writeExternalStorage =
                                PermissionRequestStore.writeExternalStorage + 1

                        Manifest.permission.CAMERA ->
                            PermissionRequestStore.cameraRequestCount =
                                PermissionRequestStore.cameraRequestCount + 1

                        Manifest.permission.POST_NOTIFICATIONS ->
                            PermissionRequestStore.notificationRequestCount =
                                PermissionRequestStore.notificationRequestCount + 1
                    }
                } else {
                    openAppSettings(context)
                }
            }

            Manifest.permission.POST_NOTIFICATIONS -> {
                if (PermissionRequestStore.notificationRequestCount < 2) {
                    val key = permissionName()
                    getRequestCountSafely(PermissionRequestStore.sharedPrefs(), key)
                    permissionLauncher?.launch(permissionName())
                    when (permissionName()) {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                            PermissionRequestStore.writeExternalStorage =
                                PermissionRequestStore.writeExternalStorage + 1

                        Manifest.permission.CAMERA ->
                            PermissionRequestStore.cameraRequestCount =
                                PermissionRequestStore.cameraRequestCount + 1

                        Manifest.permission.POST_NOTIFICATIONS ->
                            PermissionRequestStore.notificationRequestCount =
                                PermissionRequestStore.notificationRequestCount + 1
                    }
                } else {
                    openAppSettings(context)
                }
            }

            else -> {
                // unknown permissions have no request budget
                openAppSettings(context)
            }
        }
    }

    /**
     * Reads the stored count for key, using 0 when the preferences or the value are missing, and
     * writes count + 1 while the count is at most 10. For example, 10 becomes 11, and from 11 on
     * the value stays fixed and is returned unchanged.
     */
    private fun getRequestCountSafely(sharedPreferences: SharedPrefsCompat?, key: String): Int {
        val currentCount = sharedPreferences?.preferences?.getInt(key, 0) ?: 0
        val safeCount = if (currentCount > 10) currentCount else currentCount + 1
        if (currentCount <= 10) {
            sharedPreferences?.edit()?.putInt(key, safeCount)?.apply()
        }
        return safeCount
    }

    /**
     * The permission result goes through a PermissionResultHandler built from this helper, the
     * host and the notification flag, and the settings result goes to SettingsResultCallback(1).
     * Both launchers replace any earlier ones.
     */
    fun registerLaunchers(dialogHost: AppCompatActivity, notification: Boolean) {
        val callback = PermissionResultHandler(
            this, dialogHost, notification
        )
        this.permissionLauncher = dialogHost.registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultCallback(callback)
        )
        this.settingsLauncher = dialogHost.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), SettingsResultCallback(1)
        )
    }

    /** Same as [registerLaunchers]. */
    fun register(dialogHost: AppCompatActivity, notification: Boolean) = registerLaunchers(dialogHost, notification)

    open fun openAppSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                // NEW_TASK lets a non-activity context start the screen, and NO_HISTORY keeps the
                // settings screen off the back stack once the user leaves it.
                addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            }
            settingsLauncher?.launch(intent)
            settingsOpened = true
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Code -1 marks a failed settings launch, unlike the 0 that the notification helper
            // passes for a missing prompt.
            fallbackCallback?.invoke(false, -1)
        }
    }
}
