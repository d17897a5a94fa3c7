package feedbackview

import androidx.activity.OnBackPressedCallback
import app.dialog2.AgreementDialog
import com.android.module.framework.ui.FeedbackActivity

/**
 * Back on the feedback page: asks with the agreement dialog before leaving (showBack marks it
 * shown, so it comes back after recreation); confirming closes the page.
 */
class FeedbackBackHandler(private val activity: FeedbackActivity) : OnBackPressedCallback(true) {
    init {
        activity.onBackPressedDispatcher.addCallback(activity, this)
    }

    override fun handleOnBackPressed() {
        activity.showBack = true
        AgreementDialog({ confirmed ->
            activity.showBack = false
            if (confirmed) activity.finish()
        }, activity).show()
    }
}
