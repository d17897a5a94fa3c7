package app.lifecycle

import android.content.Context
import app.crash.FeedbackLogger
import com.adjust.sdk.OnAdidReadListener

/** Notes the Adjust device id in the feedback log once Adjust has read it. */
class AdidCallback(private val context: Context) : OnAdidReadListener {
    override fun onAdidRead(adid: String?) {
        FeedbackLogger.log(context, "adid $adid")
    }
}
