/*
 * Builds one HeartRateInfo record from the activity's last valid rate, the user's gender and age,
 * and the recorded timestamps. It inserts the record through DaoUtil, keeps it as the activity's
 * lastHeartRateInfo, and then finishes the activity on the main thread. When timestamps exist,
 * HrvCalculator's summary and detail texts fill stringBak1 and stringBak2. The view model's
 * quality history is reduced to a single poorSignal value, which is merged into the record's JSON
 * string.
 */
package app.measure.actions

import app.alarm.UserPrefs
import app.heartrate.data.DaoUtil
import app.measure2.HrvCalculator
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.measure.HeartRateMeasureActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SaveMeasureDataCoroutine(
    private val activity: HeartRateMeasureActivity,
    private val timestamps: List<Long>
) {

    suspend fun execute() {
        val lastBpm = activity.lastValidRate

        // An empty timestamp list skips the analysis entirely, so HrvCalculator is never called
        // without timestamps from here.
        val (copy, sub) = if (timestamps.isEmpty()) {
            "" to ""
        } else {
            val analysis = HrvCalculator.analyze(
                lastBpm,
                UserPrefs.gender,
                UserPrefs.age,
                timestamps,
            )
            HrvCalculator.summaryText(analysis) to HrvCalculator.detailText(analysis)
        }

        val heartRateInfo = HeartRateInfo().apply {
            // One millisecond reading serves as the id and also as the record and update times, so
            // all three are equal.
            id = System.currentTimeMillis()
            bpm = activity.lastValidRate
            chartData = arrayListOf(10.0f, -12.0f, 6.0f)
            gender = UserPrefs.gender
            age = UserPrefs.age
            measureState = "resting"
            longBak1 = -1
            longBak2 = 1
            recordTime = id
            updateTime = id
            stringBak1 = copy
            stringBak2 = sub

            // 0 = no poor signal, a single repeated state is kept, mixed states become 6
            val signalQuality = activity.viewModel.qualityHistory.run {
                when {
                    isEmpty() -> 0
                    // The cast assumes the history holds Int values; for example, a history of [3,
                    // 3, 3] yields 3.
                    toSet().size == 1 -> first() as Int
                    else -> 6
                }
            }

            // A non-empty existing JSON string is parsed and extended, so its other keys are kept.
            // If parsing or put throws, the exception is swallowed and jsonBack keeps its earlier
            // value.
            try {
                val currentJson = jsonBack
                jsonBack = (if (currentJson != null && currentJson.isNotEmpty()) {
                    JSONObject(currentJson)
                } else {
                    JSONObject()
                }).put("poorSignal", signalQuality).toString()
            } catch (_: Exception) {
            }
        }

        DaoUtil.insertRecord(heartRateInfo)
        activity.lastHeartRateInfo = heartRateInfo

        // This coroutine is launched on Dispatchers.IO, so finishing switches to the main
        // dispatcher, and it happens only after the insert and the lastHeartRateInfo assignment.
        withContext(Dispatchers.Main) {
            activity.finishWithResult()
        }
    }
}
