/*
 * Builds and saves a heart rate record when a measurement completes, then plays the result
 * animation, whose end hands the record to MeasureEndAction. Stress and fatigue come from HRV data
 * computed from bpm, gender, age and the presenter's interval list.
 */
package app.measure

import android.view.View
import app.alarm.UserPrefs
import app.heartrate.data.DaoUtil
import app.measure2.Measure2Utils
import app.util3.ListUtils
import com.android.module.hr.db.HeartRateInfo

internal suspend fun MeasureActivity.gotoResultCoroutine() {
    // 计算压力、疲劳
    var stressValue = ""
    var fatigueValue = ""
    // With no intervals, stress and fatigue stay blank strings.
    if (presenter.getIntervalList().isNotEmpty()) {
        val hrvData = Measure2Utils.calculateHrvData(
            bpm, UserPrefs.getGender2(), UserPrefs.getAge2(), presenter.getIntervalList()
        )
        stressValue = Measure2Utils.getStressValue(hrvData)
        fatigueValue = Measure2Utils.getFatigueValue(hrvData)
    }
    // 最终心率数据信息
    val heartRateInfo = HeartRateInfo()
    run {
        // One timestamp serves as id, record time and update time, so all three match.
        heartRateInfo.id = System.currentTimeMillis()
        heartRateInfo.bpm = bpm
        // A new list, so the record does not share pointData's list object.
        val chartData = ArrayList<Any?>()
        chartData.addAll(pointData)
        heartRateInfo.chartData = chartData
        heartRateInfo.gender = UserPrefs.getGender2()
        heartRateInfo.age = UserPrefs.getAge2()
        heartRateInfo.measureState = "resting"
        heartRateInfo.longBak1 = -1
        heartRateInfo.longBak2 = 1
        heartRateInfo.recordTime = heartRateInfo.id
        heartRateInfo.updateTime = heartRateInfo.id
        heartRateInfo.stringBak1 = stressValue
        heartRateInfo.stringBak2 = fatigueValue
    }

    ListUtils.checkList(heartRateInfo.chartData)

    // 保存心率记录
    DaoUtil.insertHeartRate(heartRateInfo)

    // 显示结果动画，结束后执行测量结束操作
    binding.resultMaskView.visibility = View.VISIBLE
    val lottieView = binding.resultLottieView
    lottieView.visibility = View.VISIBLE
    // Set before startAnim so the end callback is in place when the animation runs.
    lottieView.setDoOnAnimEnd(MeasureEndAction(this, heartRateInfo))
    lottieView.startAnim()
}
