/*
 * Loads the home screen's blood-pressure history and its latest blood-pressure, glucose and
 * heart-rate readings, and publishes each through its own shared flow with replay of one. Each
 * load or refresh method launches a coroutine in viewModelScope, runs its query on Dispatchers.IO
 * and emits the result, so a collector that subscribes later still gets the last value.
 * Blood-pressure data comes from UserRecordHelper's session, glucose from RecordDatabase, and
 * heart rate from DaoManager. The heart-rate refresh also stores an analysis in HeartRateCache.
 */
package app.fragment.home

import analysis.HeartRateAnalyzer
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordDao
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecordHelper
import records.GlucoseRecord
import records.RecordDatabase
import cache.HeartRateCache
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.db.gen.HeartRateInfoDao
import heartrate.DaoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder

class HomeViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val mutableBpHistory = MutableSharedFlow<List<UserRecord>>(replay = 1)
    val bpHistory: SharedFlow<List<UserRecord>> = mutableBpHistory.asSharedFlow()

    /**
     * With no replay or buffer, an emission made while nobody collects is dropped.
     */
    val refreshEvents = MutableSharedFlow<Unit>()

    val mutableHeartRate = MutableSharedFlow<HeartRateInfo?>(replay = 1)
    val heartRate: SharedFlow<HeartRateInfo?> = mutableHeartRate.asSharedFlow()

    val mutableLatestBp = MutableSharedFlow<UserRecord?>(replay = 1)
    val latestBp: SharedFlow<UserRecord?> = mutableLatestBp.asSharedFlow()

    val mutableBsResult = MutableSharedFlow<GlucoseRecord?>(replay = 1)
    val bsResult: SharedFlow<GlucoseRecord?> = mutableBsResult.asSharedFlow()

    val bpSavedState: MutableLiveData<Any> = savedStateHandle.getLiveData(StringDecoder.decode("", ""))
    val heartRateSavedState: MutableLiveData<Any> = savedStateHandle.getLiveData(StringDecoder.decode("", ""))

    // Same live data as heartRateSavedState
    val heartRateSavedStateAlias = heartRateSavedState

    /** Whether the main screen's guide (step 2) is done; MainFragment shows the step-2 mask while false. */
    val guideCompleted = MutableLiveData<Boolean>()
    /**
     * Read-only view of guideCompleted for observers.
     */
    val screenState: LiveData<Boolean> get() = guideCompleted

    /** Where the main screen's guide bubble goes: [_, top margin, width, height] of the card it points at. */
    val screenAction = MutableLiveData<List<Int>>()

    /** The BP records that Home's summary lists (newest first). */
    fun loadData(context: Context) {
        viewModelScope.launch {
            try {
                // If daoSession is null the list is null and an empty list is emitted. If the
                // query throws, nothing is emitted and the flow keeps replaying its previous list.
                mutableBpHistory.emit(withContext(Dispatchers.IO) {
                    val list = UserRecordHelper.daoSession?.userRecordDao?.queryBuilder()
                        ?.where(UserRecordDao.Properties.IsDeleted.eq(false))
                        ?.orderDesc(UserRecordDao.Properties.RecordTime)
                        ?.list()
                    list?.filterIsInstance<UserRecord>() ?: emptyList()
                })
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
    }

    fun refreshBPData(context: Context) {
        viewModelScope.launch {
            try {
                mutableLatestBp.emit(withContext(Dispatchers.IO) {
                    // The second ordering breaks ties when two records share a RecordTime, so
                    // limit(1) keeps the one with the larger IdByInsertTime.
                    val list = UserRecordHelper.daoSession?.let { session ->
                        session.userRecordDao.queryBuilder()
                            .orderDesc(UserRecordDao.Properties.RecordTime)
                            .orderDesc(UserRecordDao.Properties.IdByInsertTime)
                            .where(UserRecordDao.Properties.IsDeleted.eq(false))
                            .limit(1)
                            .list()
                    }
                    // Emits null when the session is null or no non-deleted record exists.
                    list?.firstOrNull() as UserRecord?
                })
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
        }
    }

    fun refreshBSData(context: Context) {
        viewModelScope.launch {
            // The open call runs on the launch's dispatcher, and only latestRecord is moved to IO.
            // This method has no try/catch, so a throw from either call is not caught here.
            RecordDatabase.open(context.applicationContext)
            mutableBsResult.emit(withContext(Dispatchers.IO) {
                RecordDatabase.latestRecord()
            })
        }
    }

    fun refreshHeartRateData(context: Context) {
        // The launch is already on IO, so the inner withContext stays on the same dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            mutableHeartRate.emit(withContext(Dispatchers.IO) {
                var info: HeartRateInfo? = null
                try {
                    val builder = DaoManager.getInstance().heartRateInfoDao.queryBuilder()
                        .where(HeartRateInfoDao.Properties.IsDeleted.eq(false))
                    // Cache the analysis of all non-deleted heart rate records
                    HeartRateCache.summaries.put(0, HeartRateAnalyzer.analyze(builder.list()))
                    // The same builder is reused after its first list() call. Adding the ordering
                    // and limit makes this second query return only the newest non-deleted record.
                    val list = builder.orderDesc(HeartRateInfoDao.Properties.RecordTime).limit(1).list()
                    if (list != null) {
                        // getOrNull(0) leaves info null when the list is empty.
                        info = list.getOrNull(0)
                    }
                } catch (e: Exception) {
                    // After a failure info stays null, and null is emitted, which replaces the
                    // replayed reading. The blood-pressure methods instead emit nothing on
                    // failure.
                    e.printStackTrace()
                }
                info
            })
        }
    }
}
