package app.ui.actions

import app.records.util.getBloodPressureLevel
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity

internal object BPResultInitCoroutine {
    suspend operator fun invoke(act: BPResultActivity) {
        if (act.isFinishing) return
        val advice = act.resultViewModel.createExclusiveAdvice(
            act.applicationContext,
            getBloodPressureLevel(act.getRecord())
        )
        act.chartViewModel.listState.value = advice
    }
}
