package app.ui.actions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import strings.StringDecoder
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.android.module.framework.ui.FeedbackActivity

/**
 * A shared holder of small value lambdas: each [kind] resolves a single value for its [target]
 * (an intent extra, an input-method manager or a field of an SDK publisher object).
 */
class ActivityValueSupplier(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (target as BPAddRecordActivity).intent.getStringExtra(StringDecoder.decode("", "")) ?: StringDecoder.decode("", "")
        1 -> (target as FeedbackActivity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> (target as com.moloco.sdk.internal.publisher.g0_2).h.c
    }
}
