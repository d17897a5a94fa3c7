package bridge

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the app settings page opened from a permission prompt ([kind] 1). The page gives no
 * result: the screens check the permission again when they resume (PermissionHelper.settingsOpened).
 */
class SettingsResultCallback(private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {}
}
