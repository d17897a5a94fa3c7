package tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.crash.FeedbackLogger
import app.util.AppContextProvider

/** Notes in the feedback log when the app's process first comes to the foreground. */
object BootReportObserver : DefaultLifecycleObserver {
    private var reported = false

    override fun onStart(owner: LifecycleOwner) {
        if (reported) return
        reported = true
        FeedbackLogger.log(AppContextProvider.getContext(), "app boot")
    }
}
