package Z4

import android.view.View
import app.dialog2.FeedbackDialog

/** The photo source sheet's cancel option: tells its feedback type, then closes. */
class DialogButtonListener(private val dialog: FeedbackDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.feedbackType.onCancel()
        dialog.dismiss()
    }
}
