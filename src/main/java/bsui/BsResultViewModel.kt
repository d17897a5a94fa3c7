package bsui

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.ContextHolder
import records.BsStage
import records.ConditionSet
import records.GlucoseRecord
import advice.ui.Advice
import advice.ui.CacheLoader

class BsResultViewModel : ViewModel() {

    /** The exclusive advice of the shown record's stage. */
    val exclusiveAdvice = MutableLiveData<Advice>()

    /** Picks the advice of [record]'s stage under its condition and posts it to [exclusiveAdvice]. */
    suspend fun loadResult(record: GlucoseRecord) {
        val condition = ConditionSet.values().getOrElse(record.condition) { ConditionSet.DEFAULT }
        exclusiveAdvice.value =
            createExclusiveAdvice(ContextHolder.getAppContext(), BsStage.getBsStage(record.bloodSugar, condition))
    }

    /**
     * Picks the advice reserved for the stage from cached page 2, else Advice.DEFAULT.
     */
    suspend fun createExclusiveAdvice(context: Context, it: BsStage): Advice {
        val advices: Iterable<Advice> = CacheLoader.loadPage(2)
        // Advice type reserved for each stage, in stage order
        val exclusiveType = when (it.ordinal) {
            0 -> 1150
            1 -> 1151
            2 -> 1152
            3 -> 1149
            else -> throw NoWhenBranchMatchedException()
        }
        var adv: Advice? = advices.firstOrNull { it.type == exclusiveType }
        if (adv == null) {
            adv = Advice.DEFAULT
        }
        adv.color = ContextCompat.getColor(context, it.colorRes())
        // Only pre-diabetes and low stages get a tag; others keep their existing tags.
        if (listOf(BsStage.STAGE_PRE_DIABETES, BsStage.STAGE_LOW).contains(it)) {
            adv.tags = listOf(BsStage.adviceTag(it))
        }
        return adv
    }

}
