/*
 * Fills the result stub with a blood pressure card. It sets the bp layout, inflates it, and writes
 * the title, pulse, systolic, diastolic and time. It then derives a BpStage from systolic and
 * diastolic and uses it to pick both the level text and the color painted on the indicator and the
 * ruler.
 */
package app.splash.ui

import android.view.View
import android.widget.TextView
import app.data.BpStage
import app.util5.DateUtils
import app.util5.TextUtils2
import compat.ColorUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class StageResultRunnable(
    val activity: BaseSplashActivity,
    val pulse: Int,
    val systolic: Int,
    val diastolic: Int,
    val timestamp: Long
) : Runnable {
    override fun run() {
        activity.resultStub.layoutResource=R.layout.stub_result_bp
        // inflate detaches the stub from its parent, so running a second result Runnable on the
        // same activity would throw.
        val view = activity.resultStub.inflate()
        val title = view.findViewById<TextView>(R.id.title)
        title.text = TextUtils2.capitalize(
            activity.getString(
                R.string.result_bp_title,
                activity.getString(R.string.blood_pressure)
            )
        )
        view.findViewById<TextView>(R.id.pulse).text =
            activity.getString(R.string.bpm, pulse.toString())
        view.findViewById<TextView>(R.id.systolic).text = systolic.toString()
        view.findViewById<TextView>(R.id.diastolic).text = diastolic.toString()
        view.findViewById<TextView>(R.id.time).text = DateUtils.formatTime(15, timestamp, " ")
        val stage = BpStage.getBpStage(systolic, diastolic)
        val level = view.findViewById<TextView>(R.id.level)
        level.text = activity.getString(
            when (stage) {
                BpStage.STAGE_NORMAL -> R.string.blood_pressure_normal
                BpStage.STAGE_ELEVATED -> R.string.blood_pressure_elevated
                BpStage.STAGE_HYPOTENSION -> R.string.blood_pressure_hypotension
                BpStage.STAGE_HYPERTENSION_1 -> R.string.blood_pressure_hypertension
                BpStage.STAGE_HYPERTENSION_2 -> R.string.blood_pressure_hypertension_2
                BpStage.STAGE_HYPERTENSIVE -> R.string.blood_pressure_hypertensive
            }
        )
        val colorRes = when (stage) {
            BpStage.STAGE_NORMAL -> R.color.green
            BpStage.STAGE_ELEVATED -> R.color.yellow
            BpStage.STAGE_HYPOTENSION -> R.color.orange
            BpStage.STAGE_HYPERTENSION_1 -> R.color.blue
            BpStage.STAGE_HYPERTENSION_2 -> R.color.purple
            BpStage.STAGE_HYPERTENSIVE -> R.color.red
        }
        val color = ColorUtils.getColor(activity, colorRes)
        view.findViewById<View>(R.id.indicator).setBackgroundColor(color)
        // The indicator and the ruler get the same stage color.
        view.findViewById<View>(R.id.ruler).setBackgroundColor(color)
    }
}
