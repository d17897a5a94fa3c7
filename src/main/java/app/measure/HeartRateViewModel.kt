package app.measure

import android.content.Context
import androidx.lifecycle.ViewModel
import app.alarm.BpmIntervalInfo

/**
 * The heart-rate result's advice: [loadEntity] gives the advice cards for the zone the result
 * falls in. The first commit has no heart-rate advice source (nothing maps a zone to an advice
 * page), so the list it gives is empty and the advice card stays hidden.
 */
class HeartRateViewModel : ViewModel() {

    suspend fun loadEntity(context: Context, zone: BpmIntervalInfo): MutableList<Any>? = mutableListOf()
}
