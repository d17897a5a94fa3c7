package K6

/** What the photo source sheet does when it is cancelled. */
interface FeedbackType {
    fun onCancel()
}
