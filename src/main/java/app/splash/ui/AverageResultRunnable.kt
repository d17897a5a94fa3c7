/*
 * Fills the activity's result stub with an average-reading card. It swaps in the stage layout and
 * inflates it, then writes the title, the formatted average, the unit and the time. Last come a
 * stage color and label, computed from the average and the ConditionSet at levelIndex.
 */
package app.splash.ui

import android.view.View
import android.widget.TextView
import app.alarm.GlobalDataPrefs
import records.BsStage
import records.ConditionSet
import records.GlucoseUnit
import app.util5.DateUtils
import app.util5.TextUtils2
import app.util.toBsDisplay
import compat.ColorUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class AverageResultRunnable(
    val activity: BaseSplashActivity,
    val average: Double,
    val timestamp: Long,
    val levelIndex: Int
) : Runnable {
    override fun run() {
        activity.resultStub.layoutResource=R.layout.stub_result_stage
        // ViewStub.inflate removes the stub from its parent, so a second result Runnable on the
        // same activity would throw here.
        val view = activity.resultStub.inflate()
        val title = view.findViewById<TextView>(R.id.title)
        title.text = activity.getString(
            R.string.result_title,
            TextUtils2.capitalize(activity.getString(R.string.average))
        )
        val averageText = average.toBsDisplay(null, 3).toString()
        val valueView = view.findViewById<TextView>(R.id.value)
        valueView.text = averageText
        view.findViewById<TextView?>(R.id.result_unit)?.apply {
            // The stored unit preference is used as an ordinal into GlucoseUnit, and an
            // out-of-range value throws.
            text = activity.getString(GlucoseUnit.values()[GlobalDataPrefs.getBsUnit2()].resId)
            activity.adjustMarginForText(this, averageText)
        }
        view.findViewById<TextView>(R.id.time).text = DateUtils.formatTime(15, timestamp, " ")
        // levelIndex must be a valid ConditionSet ordinal, both here and again below.
        val stage = BsStage.getBsStage(average, ConditionSet.values()[levelIndex])
        val color = ColorUtils.getColor(activity, stage.colorRes)
        view.findViewById<View>(R.id.indicator).setBackgroundColor(color)
        view.findViewById<TextView>(R.id.level).text = stage.getLabel(activity)
        view.findViewById<TextView>(R.id.desc).text =
            ConditionSet.values()[levelIndex].getDescription(activity, false)
    }

}
