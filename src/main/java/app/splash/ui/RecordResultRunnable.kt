/*
 * Fills the result stub with a single-value card: it sets the record layout, inflates it, and
 * writes a title, the value with a seconds unit, the formatted time, and the caller's color and
 * label.
 */
package app.splash.ui

import android.view.View
import android.widget.TextView
import app.util5.DateUtils
import app.util5.TextUtils2
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class RecordResultRunnable(
    val activity: BaseSplashActivity,
    val systolic: Int,
    val timestamp: Long,
    val color: Int,
    val levelText: String
) : Runnable {
    override fun run() {
        activity.resultStub.layoutResource=R.layout.stub_result_record
        val view = activity.resultStub.inflate()
        val title = view.findViewById<TextView>(R.id.title)
        title.text = activity.getString(
            R.string.result_title,
            TextUtils2.capitalize(activity.getString(R.string.stopwatch))
        )
        val valueText = systolic.toString()
        view.findViewById<TextView>(R.id.record_value).text = valueText
        // The unit view may be absent from the layout; when present, its margin is sized from the
        // value text, so "72" gets spacing_m.
        view.findViewById<TextView?>(R.id.unit)?.apply {
            text = activity.getString(R.string.second_short)
            activity.adjustMarginForText(this, valueText)
        }
        view.findViewById<TextView>(R.id.time).text = DateUtils.formatTime(15, timestamp, " ")
        view.findViewById<View>(R.id.indicator).setBackgroundColor(color)
        view.findViewById<TextView>(R.id.level).text = levelText
    }
}
