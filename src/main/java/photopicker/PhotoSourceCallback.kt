package photopicker

import android.view.View
import androidx.core.content.FileProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.ui.FeedbackActivity
import com.google.fb.MediaLaunchers
import java.io.File

/**
 * The option picked in the photo source sheet: the camera option takes a photo into the feedback
 * cache folder, the other picks images from the gallery.
 */
class PhotoSourceCallback(private val activity: FeedbackActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.id == R.id.second) {
            val dir = File(activity.cacheDir, "feedback").apply { mkdirs() }
            val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
            MediaLaunchers.captureFile = file
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".feedbackfiles", file)
            MediaLaunchers.cameraLauncher?.launch(uri)
        } else {
            MediaLaunchers.pickLauncher?.launch("image/*")
        }
    }
}
