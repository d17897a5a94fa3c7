package app.permission

import android.Manifest

/**
 * 相机权限
 */
object CameraPermissionHelper : PermissionHelper() {

    /** This helper, for callers that reach it as `CameraPermissionHelper.instance`. */
    val instance: CameraPermissionHelper get() = this

    /** This helper, for Java callers that read the static `helper`. */
    @JvmField
    val helper: PermissionHelper = this

    override fun permissionName(): String {
        return Manifest.permission.CAMERA
    }
}
