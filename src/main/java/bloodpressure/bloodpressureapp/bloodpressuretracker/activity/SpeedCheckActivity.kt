package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The quick check that the result screen offers: it goes straight on to adding a new reading
 * (BPAddRecordActivity) and closes itself.
 */
class SpeedCheckActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, BPAddRecordActivity::class.java).putExtras(intent))
        finish()
    }

    companion object {
        fun launch(activity: Activity, isFromResult: Boolean) {
            activity.startActivity(
                Intent(activity, SpeedCheckActivity::class.java).putExtra("isFromResult", isFromResult)
            )
        }
    }
}
