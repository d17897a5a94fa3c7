/*
 * Feeds each list of heart rate records emitted by the fragment view model's state flow into the
 * history fragment's adapter, and drops lists that arrive while the fragment is not added;
 * invokeSuspend stays suspended while collection runs.
 */
package app.hr.tracker

import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.fragment.HRHistoryFragment
import kotlinx.coroutines.flow.FlowCollector

class HistoryCollectJob {

    class HistoryEmitter(private val fragment: HRHistoryFragment) : FlowCollector<List<HeartRateInfo>> {
        override suspend fun emit(value: List<HeartRateInfo>) {
            if (fragment.isAdded) {
                val adapter = fragment.adapter.value as HRHistoryFragment.HistoryAdapter
                adapter.setNewData(value)
            }
        }
    }

    companion object {
        suspend fun invokeSuspend(fragment: HRHistoryFragment) {
            val viewModel = fragment.viewModel.value
            viewModel.state.flow.collect(HistoryEmitter(fragment))
        }
    }
}
