package handlers

import android.app.Activity
import strings.StringDecoder

/**
 * Lazy flags of a screen. kind 1: HistoryActivity's flag passed by HistoryActivity.start (the
 * boolean extra it puts; false when none was given).
 */
class HistoryFlagProvider(
    private val activity: Activity,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = activity.intent.getBooleanExtra(StringDecoder.decode("", ""), false)
}
