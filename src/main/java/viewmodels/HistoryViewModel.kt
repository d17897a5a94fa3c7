package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.heartrate.data.DaoUtil
import com.android.module.hr.db.HeartRateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The stored heart-rate records (not deleted, newest first) that the tracker page and the history
 * screen show: [loadData] (or [loadHistory]) reads them into [state].
 */
class HistoryViewModel : ViewModel() {

    class ListState {
        /** The records, newest first; null until the first load. */
        val flow = MutableStateFlow<List<HeartRateInfo>?>(null)
    }

    val state = ListState()

    /** The loaded records, under the names the history screen and its list use. */
    val historyList: Flow<List<HeartRateInfo>> = state.flow.filterNotNull()

    val records: Flow<List<HeartRateInfo>>
        get() = historyList

    fun loadHistory() = loadData()

    /** Reads the records that are not deleted. */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            state.flow.value = DaoUtil.queryRecords(3).filterNotNull()
        }
    }
}
