package app.aichat.dialog

import com.android.module.torvimex.ui.AiChatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun initToolsCoroutine(activity: AiChatActivity) {
    // The rate check runs on the IO dispatcher, off the main thread.
    withContext(
        Dispatchers.IO
    ) {
        showRateDialogCoroutine(
            activity
        )
    }
}
