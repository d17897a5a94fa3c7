package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import appupdate.UpdateHolder

/**
 * The result of the Play update flow that MainActivity starts for [holder]: the holder is checked
 * when the user accepted the update.
 */
class ActivityResultForwarder(private val holder: UpdateHolder, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        holder.checked = result.resultCode == Activity.RESULT_OK
    }
}
