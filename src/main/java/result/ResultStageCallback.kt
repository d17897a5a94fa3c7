package result

import com.android.module.bs.ui.BSResultActivity
import records.ConditionSet

/** What the blood sugar result screen's stage panel shows: the condition of the screen's record. */
class ResultStageCallback(val activity: BSResultActivity) {
    fun conditionTitle(): String {
        val condition = ConditionSet.values().getOrElse(activity.bsRecord.condition) { ConditionSet.DEFAULT }
        return activity.getString(condition.titleRes)
    }
}
