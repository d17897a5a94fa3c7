package advice.ui

import androidx.lifecycle.ViewModelProvider
import app.fragment.home.BPResultViewModel
import app.records.util.UserRecordUtils
import app.settings.TrackerFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of the BP tracker page (AdviceResultHandler kind 1): the advice of the latest
 * record's stage becomes the advice card of the host screen (its CardListViewModel.cardStateRef).
 */
class LoadAdviceListContinuation(
    private val fragment: TrackerFragment,
    private val records: List<Any>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latest = records.firstOrNull() as? UserRecord ?: return
        val activity = fragment.activity ?: return
        val level = UserRecordUtils.getBloodPressureLevel(latest)
        val advice = BPResultViewModel().createExclusiveAdvice(activity, level)
        ViewModelProvider(activity).get(CardListViewModel::class.java).cardStateRef.value = advice
    }
}
