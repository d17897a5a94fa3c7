package app.permission

import android.Manifest

/**
 * 相机权限
 */
object CameraPermissionHelper : PermissionHelper() {

    override fun permissionName(): String {
        return Manifest.permission.CAMERA
    }
}
