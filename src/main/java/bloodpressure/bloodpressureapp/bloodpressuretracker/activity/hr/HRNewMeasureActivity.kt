/*
 * Follows the same flow as HRMeasureActivity but is built on HeartRateMeasureActivity and keyed on
 * measureType. After a reading is saved, it opens the result detail and finishes
 * InnerHomeActivity, and back returns to MainActivity when measureType is 4.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr

import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.measure.HeartRateMeasureActivity
import strings.StringDecoder
import app.base.ActivityStack

class HRNewMeasureActivity : HeartRateMeasureActivity() {
    override fun saveHeartRate(heartRateInfo: HeartRateInfo, hdreport: String) {
        // The base save runs first, so the reading is stored before the result screen opens.
        super.saveHeartRate(heartRateInfo, hdreport)
        HRResultDetailActivity.start(
            this,
            heartRateInfo,
            StringDecoder.decode("", ""),
            hdreport,
            measureType == 4
        )
        ActivityStack.finishActivity(InnerHomeActivity::class.java)
    }

    override fun onBackClick() {
        // For any other measureType, back only finishes this screen.
        if (measureType == 4) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), 801)
            startActivity(intent)
        }
        finish()
    }

}
