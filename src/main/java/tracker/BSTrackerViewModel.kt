package tracker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.events.ContextHolder
import com.android.module.bs.db.gen.BSRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import records.ConditionSet
import records.GlucoseRecord
import records.RecordDatabase

/**
 * The blood sugar records that the tracker card, the result screen's chart and the history read:
 * the records not deleted, newest first, loaded from the "bs-db" database.
 */
class BSTrackerViewModel : ViewModel() {

    /** A loaded list with the changes from the list loaded before it. */
    class RecordList(val data: List<GlucoseRecord>, val diffResult: DiffUtil.DiffResult) :
        List<GlucoseRecord> by data

    private val mutableRecords = MutableLiveData<RecordList>()
    val records: LiveData<RecordList> get() = mutableRecords

    /** Loads every record again and posts it to [records]. */
    fun loadRecords(context: Context) = load(context.applicationContext, ConditionSet.ALL_TYPES.ordinal)

    fun refresh(context: Context) = loadRecords(context)

    /** Loads the records of one condition (its position in ConditionSet; ALL_TYPES for all). */
    fun loadRecords(itemType: Int) = load(ContextHolder.getAppContext(), itemType)

    private fun load(context: Context, itemType: Int) {
        viewModelScope.launch {
            val old = mutableRecords.value?.data ?: emptyList()
            val list = withContext(Dispatchers.IO) { queryRecords(context, itemType) }
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = list.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                    old[oldPosition].idByInsertTime == list[newPosition].idByInsertTime
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                    old[oldPosition].dataChangesTime == list[newPosition].dataChangesTime
            })
            mutableRecords.value = RecordList(list, diff)
        }
    }

    private fun queryRecords(context: Context, itemType: Int): List<GlucoseRecord> {
        RecordDatabase.open(context)
        val dao = RecordDatabase.session?.recordDao ?: return emptyList()
        val query = dao.queryBuilder().where(BSRecordDao.Properties.IsDeleted.eq(false))
        if (itemType != ConditionSet.ALL_TYPES.ordinal) {
            query.where(BSRecordDao.Properties.Condition.eq(itemType))
        }
        return query
            .orderDesc(BSRecordDao.Properties.RecordTime)
            .orderDesc(BSRecordDao.Properties.IdByInsertTime)
            .list()
    }
}
