/*
 * Shows the result for one heart-rate reading. Its companion start builds the launch intent, and
 * its overrides send the user to MainActivity.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr

import android.app.Activity
import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import com.android.module.hr.db.HeartRateInfo
import strings.StringDecoder
import app.measure.HeartRateResultActivity

class HRResultDetailActivity : HeartRateResultActivity() {

    companion object {
        /**
         * Packs the reading, entry source, upstream source and jumpToHome flag into extras.
         * Callers that leave out the last two pass an empty upstream source and false.
         */
        fun start(
            context: Activity,
            heartRateInfo: HeartRateInfo,
            enterSource: String,
            upstreamSource: String = "",
            jumpToHome: Boolean = false
        ) {
            val intent = Intent(context, HRResultDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), heartRateInfo)
            intent.putExtra(StringDecoder.decode("", ""), enterSource)
            intent.putExtra(StringDecoder.decode("", ""), upstreamSource)
            intent.putExtra(
                StringDecoder.decode("", ""),
                jumpToHome
            )
            context.startActivity(intent)
        }
    }

    override fun openHomeTab() {
        val intent = Intent(this, MainActivity::class.java)
        // These are the same two extras the measure screens' back path puts on MainActivity, so
        // both routes open it alike.
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        intent.putExtra(StringDecoder.decode("", ""), 801)
        startActivity(intent)
    }

    override fun onOnboardingExit() {
        // Unlike openHomeTab, this adds no extras to the MainActivity intent.
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }
}
