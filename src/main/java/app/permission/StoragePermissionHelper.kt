/*
 * Helper for write external storage. From Android 10 (Q) on it always reports the permission as
 * held, and only older versions run the real check.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.os.Build

/**
 * 外部存储权限
 */
object StoragePermissionHelper : PermissionHelper() {

    override fun permissionName(): String {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun hasPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            super.hasPermission(context)
        }
    }
}
