/*
 * Shared-preferences store named permission_data that counts how often each permission prompt was
 * launched; PermissionHelper compares these counts against 2 and increments them.
 */
package app.permission

import app.data.base.PreferenceHolder

object PermissionRequestStore : PreferenceHolder() {

    override fun prefsName(): String {
        return "permission_data"
    }

    /**
     * 相机权限的请求次数
     */
    var cameraRequestCount: Long by longPref(key = "camera_request_count")

    /**
     * 通知权限的请求次数
     */
    var notificationRequestCount: Long by longPref(key = "notification_request_count")

    /**
     * 存储权限的请求次数
     */
    var writeExternalStorage: Long by longPref(key = "write_external_storage")
}
