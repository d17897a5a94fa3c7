/*
 * Pairs with PhotoSourceCallback, which stores the capture file in MediaLaunchers before it
 * launches the camera.
 */
package picker

import androidx.activity.result.ActivityResultCallback
import com.android.module.framework.ui.FeedbackActivity
import com.google.fb.MediaLaunchers
import java.io.File

/** A finished camera capture adds its file to the feedback's photos. */
class CaptureResultCallback(
    private val activity: FeedbackActivity,
    private val onPhotosAdded: (List<File>) -> Unit,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean?) {
        val file = MediaLaunchers.captureFile
        // Cleared on every result, cancelled ones included, so a later result cannot pick up a
        // stale file.
        MediaLaunchers.captureFile = null
        if (result == true && file != null && file.exists() && !activity.isFinishing) {
            onPhotosAdded(listOf(file))
        }
    }
}
