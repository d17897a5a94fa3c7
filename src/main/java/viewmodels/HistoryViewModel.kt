package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.heartrate.data.DaoUtil
import com.android.module.hr.db.HeartRateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The heart-rate records of the tracker page: [loadData] reads the stored ones into [state]. */
class HistoryViewModel : ViewModel() {

    class ListState {
        /** The records, newest first; null until the first load. */
        val flow = MutableStateFlow<List<HeartRateInfo>?>(null)
    }

    val state = ListState()

    /** Reads the records that are not deleted. */
    fun loadData() {
        viewModelScope.launch(Dispatchers.IO) {
            state.flow.value = DaoUtil.queryRecords(3).filterNotNull()
        }
    }
}
