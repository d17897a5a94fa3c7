/*
 * Decides whether to show the poor-signal tip. It reads poorSignal from the record's JSON in the
 * caller's context, then switches to Main to set visibility, report and attach a click handler.
 */
package app.measure

import android.view.View
import app.measure2.MeasureReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads poorSignal from the heart-rate JSON blob and updates the
 * poor-signal tip on the main thread.
 */
suspend fun HeartRateResultActivity.bindHeartRateCoroutine() {
    val heartRateInfo = this@bindHeartRateCoroutine.heartRateInfo
    // A null record, empty JSON, a missing key or unparsable JSON all give 0, which hides the tip.
    val poorSignal = try {
        val json = heartRateInfo?.getJsonBack()
        if (json == null || json.isEmpty()) 0
        else JSONObject(json).optInt("poorSignal", 0)
    } catch (e: Exception) {
        0
    }

    val isPoorSignal = poorSignal > 0
    withContext(Dispatchers.Main) {
        // The activity may have closed while the JSON was read, so views are touched only if it is
        // neither finishing nor destroyed.
        if (!this@bindHeartRateCoroutine.isFinishing && !this@bindHeartRateCoroutine.isDestroyed) {
            if (!isPoorSignal) {
                this@bindHeartRateCoroutine.binding.poorSignalTip.visibility = View.GONE
            } else {
                this@bindHeartRateCoroutine.binding.poorSignalTip.visibility = View.VISIBLE
                MeasureReporter.report(
                    this@bindHeartRateCoroutine.applicationContext,
                    ServiceSupplier2(1)
                )
                ViewUtils.onClick(this@bindHeartRateCoroutine.binding.poorSignalTip, 600L, ActivityEventHandler(this@bindHeartRateCoroutine, 4))
            }
        }
    }
}
