/*
 * Supplies the blood-pressure result screen with advice and with the user's records. Advice is
 * picked from cached page 1 by pressure level, and records are loaded off the main thread into
 * LiveData.
 */
package app.fragment.home

import advice.ui.Advice
import advice.ui.CacheLoader
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import app.util5.BloodPressureLevel
import compat.ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BPResultViewModel : ViewModel() {

    val records = MutableLiveData<List<UserRecord>>()

    suspend fun createExclusiveAdvice(context: Context, level: BloodPressureLevel): Advice {
        val page = CacheLoader.loadPage(1)
        // Each level maps to one fixed advice id, so HIGH, for example, looks up 1144; if no
        // advice on the page has that id, Advice.EMPTY is used.
        val id = when (level) {
            BloodPressureLevel.LOW -> 1147
            BloodPressureLevel.IDEAL -> 1148
            BloodPressureLevel.NORMAL -> 1143
            BloodPressureLevel.HIGH -> 1144
            BloodPressureLevel.MILD_HYPERTENSION -> 1145
            BloodPressureLevel.HYPERTENSION -> 1146
        }
        val advice = page.firstOrNull { it.id == id } ?: Advice.EMPTY
        advice.color = ColorUtils.getColor(context, level.colorRes())
        return advice
    }

    suspend fun loadAllData() {
        // Records are read on the IO dispatcher and a null result becomes an empty list; postValue
        // lets the update be made from whatever thread the coroutine resumes on.
        val list = withContext(Dispatchers.IO) {
            UserRecordHelper.loadActiveRecords() ?: arrayListOf()
        }
        records.postValue(list)
    }
}
