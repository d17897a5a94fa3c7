package feedbackview

import K6.FeedbackType

/** Cancelling the photo source sheet picks no photo. */
class DialogCancelCallback : FeedbackType {
    override fun onCancel() {}
}
