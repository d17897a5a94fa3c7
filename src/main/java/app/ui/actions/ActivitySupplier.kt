package app.ui.actions

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import strings.StringDecoder
import app.heartrate.MeasureReportCallbacks
import app.measure2.MeasureReporter
import app.permission.CameraPermissionHelper
import app.permission.PermissionRequestStore
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.hr.GuidePermissionActivity
import com.android.module.hr.measure.HeartRateMeasureActivity

/**
 * A shared holder of small action lambdas: each [kind] opens the result page, resolves a colour,
 * forwards to an SDK helper or asks for the camera permission needed by the heart-rate measuring.
 */
class ActivitySupplier(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val that = target as BPAddRecordActivity
            BPResultActivity.start(that, that.record, that.pageFrom.value as String, StringDecoder.decode("", ""))
            that.finish()
        }

        1 -> ContextCompat.getColor(target as FeedbackActivity, 2131099765)
        2 -> com.inmobi.media.q_2.a(target as Context)
        3 -> (target as com.moloco.sdk.internal.publisher.g0_2).c()
        else -> {
            val that = target as HeartRateMeasureActivity
            try {
                with(CameraPermissionHelper) {
                    if (!hasPermission(that)) {
                        // Ask directly for the first two requests, then send the user to the guide.
                        if (PermissionRequestStore.cameraRequestCount < 2L) {
                            MeasureReporter.report(that.applicationContext, MeasureReportCallbacks(5))
                            requestPermission(that, permissionLauncher)
                        } else {
                            that.startActivity(Intent(that, GuidePermissionActivity::class.java))
                            that.finishOnRestart = true
                        }
                    }
                }
            } catch (e: Exception) {
            }
            Unit
        }
    }
}
