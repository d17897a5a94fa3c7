/*
 * A single function object whose behaviour is chosen by kind, with target and argument cast to the
 * types each branch needs. Kind 0 opens the detail screen for a heart-rate record, and kind 1
 * forwards FAQ view clicks. Kind 2 wraps a WebView in a full-size transparent frame, and any other
 * kind starts a measurement. A wrong type for a kind fails with ClassCastException.
 */
package app.heartrate

import torvimex.result.adapter.ChatTabStyler
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.measure.actions.MeasureNewUIState
import app.measure.actions.MeasurePhase
import app.measure.actions.ResultStatus
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRHistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr.HRResultDetailActivity
import com.android.module.torvimex.data.AiFaq
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.measure.MeasureEffect
import com.android.module.hr.measure.MeasureViewModel
import strings.StringDecoder

class HrCallbacks(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val hr = arg as HeartRateInfo
                val host = target as HRHistoryActivity
                HRResultDetailActivity.start(
                    host,
                    hr,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                return Unit
            }
            1 -> {
                val v = arg as View
                // Clicks on views whose tag is not an AiFaq are ignored, and a null listener also
                // makes the click do nothing.
                if (v.tag is AiFaq) {
                    val tuner = target as ChatTabStyler
                    tuner.listener?.onFaqClick(v, v.tag as AiFaq)
                }
                return Unit
            }
            2 -> {
                val context = arg as Context
                val container: ViewGroup = FrameLayout(context)
                val webView = target as WebView
                // Color 0 is fully transparent, so whatever lies behind the frame shows through
                // the page background.
                webView.setBackgroundColor(0)
                webView.visibility = View.VISIBLE
                container.addView(
                    webView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                return container
            }
            else -> {
                val state = arg as MeasureNewUIState
                val m = target as MeasureViewModel
                // The effect is emitted and the quality history is cleared before the new state is
                // returned, so the measurement restarts with no samples from an earlier run. The
                // copy also resets progress to 0 and drops any old result.
                m.emitEffect(MeasureEffect.StartMeasuring)
                m.qualityHistory.clear()
                return state.copy(
                    currentState = MeasurePhase.MEASURING,
                    measuringSubState = ResultStatus.MEASURING,
                    progress = 0,
                    measureResult = null
                )
            }
        }
    }
}
