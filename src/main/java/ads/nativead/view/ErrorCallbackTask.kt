/*
 * A Runnable that runs one of three deferred callbacks chosen by the type code, casting owner and
 * extra to the types that branch expects. Type 0 sends a report with the default retry policy, and
 * type 1 turns a JSONException into a credential parse error for a screen's callback. Any other
 * code calls ActivityHandler.J.
 */
package ads.nativead.view

import auth.ScreenHolder
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener
import config.Defaults
import errors.CredentialRequestError
import errortypes.ParseErrorType
import org.json.JSONException
import java.util.Objects

class ErrorCallbackTask(
    val type: Int,
    val owner: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val reportSender = owner as ReportSender
                val retryPolicy = Defaults.retryPolicy
                // If no default retry policy is set, this throws NullPointerException before
                // anything is sent.
                Objects.requireNonNull(retryPolicy)
                reportSender.send(extra as Report, retryPolicy)
            }
            1 -> {
                val screenHolder = owner as ScreenHolder
                val error: Throwable = extra as JSONException
                screenHolder.callback.onError(CredentialRequestError(ParseErrorType(), error.message))
            }
            else -> ActivityHandler.J(owner as ActivityHandler, extra as OnIsEnabledListener)
        }
    }
}
