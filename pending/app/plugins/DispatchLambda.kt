/*
 * Runs one of six callbacks, chosen by kind when the object is built, and each branch casts the
 * captured target to the type it needs. Kind 0 finishes a request builder's job, and kind 4 fills
 * a RetryConfig for media downloads. The other kinds act on screens and dialogs.
 */
package app.plugins

import com.android.module.bs.ui.AddBsRecordActivity
import com.inmobi.media.Se
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRequestModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRetryDelay
import dialog.MessageDialog
import events.ResultEvents
import app.measure.HeartRateResultActivity
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.CompletableJob

// Several single-argument callbacks bound to one captured target; kind selects which one runs.
class DispatchLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val cause = arg as Throwable?
                val job = (target as HttpRequestBuilder).executionContext as CompletableJob
                // A null cause means the call succeeded, so the job completes normally; otherwise
                // it fails with that cause.
                if (cause == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(cause)
                }
                return Unit
            }
            1 -> {
                val enabled = arg as Boolean
                return Se.b(target as Se, enabled)
            }
            2 -> {
                val activity = target as HeartRateResultActivity
                activity.logEvent("hr_result_done")
                if (activity.shouldReturnResult()) {
                    activity.returnResult()
                    activity.finish()
                } else if (activity.source == "home") {
                    activity.openHome()
                    ResultEvents.post(activity.resultRecord())
                } else {
                    ResultEvents.post(activity.resultRecord())
                    activity.finish()
                }
                return Unit
            }
            3 -> {
                (target as MessageDialog).dismiss()
                return Unit
            }
            4 -> {
                val config = arg as RetryConfig
                config.delayMillis = DelayMillisFunction(MediaRetryDelay())
                config.shouldRetryOnException = RetryOnExceptionCondition(true)
                val shouldRetry = ShouldRetryCondition()
                // This raises the attempt limit from RetryConfig's default of 3 to 10, and the
                // line above turns on retrying after exceptions, which RetryConfig leaves off.
                config.maxRetries = 10
                config.shouldRetry = shouldRetry
                config.onRetry = MediaRequestModifier(target as MediaDownloader, 0)
                return Unit
            }
            else -> {
                (target as AddBsRecordActivity).onSubmitClick()
                return Unit
            }
        }
    }
}
