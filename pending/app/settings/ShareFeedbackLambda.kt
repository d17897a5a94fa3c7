/*
 * Starts a plain-text ACTION_SEND intent for feedback. Its subject is formatted from the app's
 * full name, and its body is one of two feedback texts followed by a form link.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import app.common.ExternalLaunchState
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class ShareFeedbackLambda(private val fragment: SettingFragment) {


    fun run() {
        // Holds the format arguments for contact_support_email; its single slot is filled with the
        // app's full name.
        val options = arrayOfNulls<Any>(1)
        val context = fragment.requireContext()
        options[0] = fragment.getString(R.string.app_fullname)
        try {
            val feedbackIntent =
                Intent(Intent.ACTION_SEND)
            feedbackIntent.type = "text/plain"
            feedbackIntent.putExtra(
                Intent.EXTRA_SUBJECT, context.getString(
                    R.string.contact_support_email, *options
                )
            )
            // Math.random() lies in [0, 1), so each text is picked with equal odds; for example,
            // 0.5 selects feedback_form1.
            val str = context.getString(
                if (Math.random() >= 0.5) R.string.feedback_form1 else R.string.feedback_form2
            )
            feedbackIntent.putExtra(
                Intent.EXTRA_TEXT,
                str + "\n" + "https://feedback.example/form"
            )
            context.startActivity(feedbackIntent)
            // Set only after startActivity returns. When no app handles the intent, the flag is
            // left as it was and the error is only printed.
            ExternalLaunchState.launchedExternally = true
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}
