package app.permission

import androidx.activity.result.ActivityResultCallback

/** Hands the result of a permission request to [handler]. */
class PermissionResultCallback(private val handler: (Boolean) -> Unit) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        handler(result)
    }
}
