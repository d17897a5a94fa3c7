/*
 * Suspends the caller while ShowRateDialogCoroutine runs with the IO dispatcher's scope, then
 * resumes on the caller's original context.
 */
package app.aichat.dialog

import app.rate.ShowRateDialogCoroutine
import com.android.module.aidoctor.ui.AiChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initToolsCoroutine(activity: AiChatActivity) {
    withContext(
        Dispatchers.IO
    ) {
        ShowRateDialogCoroutine(
            activity
        ).invoke(this)
    }
}
