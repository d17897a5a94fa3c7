package workers

import android.content.Context
import install.referrer.AttributionManager

/** A start-up task on a context; [kind] 1 collects the analytics ids and device info for attribution. */
class ContextTask(private val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> AttributionManager.initAnalytics(context)
        }
    }
}
