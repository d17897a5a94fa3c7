/*
 * Loads the active user records off the main thread and publishes them through a LiveData list,
 * which observers such as the tracker fragment redraw from on each load.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * BPViewModel — holds records state for the tracker fragment.
 */
class BPViewModel : ViewModel() {

    /** All records loaded from storage */
    val records = MutableLiveData<List<UserRecord>>()

    fun loadAllData() {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                // A null result from the helper becomes an empty list, so each load posts a
                // non-null list to observers.
                UserRecordHelper.loadActiveRecords() ?: ArrayList<UserRecord>()
            }
            records.value = data
        }
    }
}
