package feedbackview

import android.content.DialogInterface
import com.android.module.framework.ui.FeedbackActivity

/** When the photo source sheet closes, the feedback page's photo slots are redrawn. */
class DialogDismissListener(private val activity: FeedbackActivity, private val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.refreshPhotoView()
    }
}
