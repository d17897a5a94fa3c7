/*
 * Runs when the result animation ends. It refreshes the record's gender, age and measure state
 * from current preferences and bumps the stored rate count. It then hands the record and its
 * launch source to the activity before finishing it.
 */
package app.measure

import app.alarm.UserPrefs
import com.android.module.hr.db.HeartRateInfo

// -------------------------------------------------------------------------
// 测量结束操作
// -------------------------------------------------------------------------

internal class MeasureEndAction(
    private val activity: MeasureActivity,
    private val heartRateInfo: HeartRateInfo,
) : () -> Unit {
    override fun invoke() {
        // 修正可能的异常数据
        if (heartRateInfo.gender != UserPrefs.getGender2()) {
            heartRateInfo.gender = UserPrefs.getGender2()
        }
        if (heartRateInfo.age != UserPrefs.getAge2()) {
            heartRateInfo.age = UserPrefs.getAge2()
        }
        if (heartRateInfo.measureState != UserPrefs.getLastMeasureState()) {
            heartRateInfo.measureState = UserPrefs.getLastMeasureState()
        }
        val prefs = UserPrefs
        // Writes rateCount2 plus one into rateCount, e.g. 7 becomes 8.
        prefs.rateCount = prefs.rateCount2 + 1
        val launchSource =
            MeasureActivity.upstreamName(activity.sourceType, activity.intent)
        activity.onHeartRateResult(heartRateInfo, launchSource)
        // Finishes only after onHeartRateResult has received the record.
        activity.finish()
    }
}
