/*
 * Sends a feedback text, then resets the feedback screen and later shows a dialog. run flags the
 * activity companion as resumed and makes the back icon visible. It then launches content clearing
 * on the view model's scope on the IO dispatcher. It also starts a coroutine on the activity's
 * lifecycle scope that waits 300 ms before DelayedShowLambda hands off to ShowDialogLambda to
 * build and show the AgreementDialog.
 */
package com.android.module.framework.ui

import actions.ClearEdittextAction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog2.AgreementDialog
import app.crash.FeedbackController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import feedback.ClearContentAction

class SendFeedBackLambda(
    private val activity: FeedbackActivity,
    private val text: String
) {
    class ShowDialogLambda(private val activity: FeedbackActivity) {

        fun run() {
            AgreementDialog(
                ClearEdittextAction(activity, 1),
                activity
            ).show()
        }
    }

    class DelayedShowLambda(
        private val activity: FeedbackActivity
    ) {
        // Waits briefly, then shows the dialog through the activity's lifecycle scope
        suspend fun run() {
            kotlinx.coroutines.delay(300)
            activity.lifecycleScope.e {
                ShowDialogLambda(activity).run()
            }
        }
    }

    suspend fun run() {
        FeedbackController.send(activity, text, true)
        FeedbackActivity.Companion.resumed = true
        activity.isBackIconVisible = true
        val viewModel = activity.viewModel
        // The clearing runs on the view model's own scope, so the activity's lifecycle does not
        // govern it.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = ClearContentAction(viewModel, null)
        )

        activity.lifecycleScope.launch(Dispatchers.IO) {
            DelayedShowLambda(activity).run()
        }
    }
}
