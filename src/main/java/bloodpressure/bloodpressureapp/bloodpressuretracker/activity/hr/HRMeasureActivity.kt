/*
 * Ends a heart-rate measurement by opening the result detail screen and finishing
 * InnerHomeActivity. On back, it returns to MainActivity when sourceType is 4.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr

import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import com.android.module.hr.db.HeartRateInfo
import strings.StringDecoder
import app.measure.MeasureActivity
import app.base.ActivityStack

class HRMeasureActivity : MeasureActivity() {

    override fun onHeartRateResult(heartRateInfo: HeartRateInfo, hdreport: String) {
        // jumpToHome is true only when sourceType is 4, the same case in which back starts
        // MainActivity.
        HRResultDetailActivity.start(
            this,
            heartRateInfo,
            StringDecoder.decode("", ""),
            hdreport,
            sourceType == 4
        )
        // InnerHomeActivity is finished only after the result screen has been started.
        ActivityStack.finishActivity(InnerHomeActivity::class.java)
    }

    override fun onBackClick() {
        // For any other sourceType, back only finishes this screen.
        if (sourceType == 4) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), 801)
            startActivity(intent)
        }
        finish()
    }
}
