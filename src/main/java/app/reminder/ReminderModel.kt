/*
 * Loads all reminders that are not deleted from the alarm database off the main thread and turns
 * them into one flat list. The list holds a header followed by matching rows for alarm types 0, 1
 * and 2, in that order. The finished list is emitted to a replaying shared flow for the UI to
 * collect. buildSection is static, so the grouping can also be done outside the view model.
 */
package app.reminder

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alarm.AlarmStore
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.util5.TextUtils2
import com.android.module.framework.db.AlarmDao
import feedback.Alarm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReminderModel : ViewModel() {
    /**
     * With replay set to 1, a collector that subscribes late still gets the latest list at once.
     */
    val updates = MutableSharedFlow<List<ReminderListItem>>(replay = 1)
    val items: SharedFlow<List<ReminderListItem>> = updates.asSharedFlow()

    fun loadAllReminders(context: Context) {
        viewModelScope.launch {
            // 在 IO 线程读取未删除的提醒，按 Id 倒序
            val list = withContext(Dispatchers.IO) {
                // Opens the database if no session exists yet. If there is still no session
                // afterwards, the list is empty.
                if (AlarmStore.session == null) {
                    AlarmStore.openDatabase(AppContextProvider.get())
                }
                val session = AlarmStore.session
                if (session != null) {
                    session.alarmDao.queryBuilder()
                        .where(AlarmDao.Properties.IsDeleted.eq(false))
                        .orderDesc(AlarmDao.Properties.Id)
                        .list()
                } else {
                    emptyList<Alarm>()
                }
            }

            val items = mutableListOf<ReminderListItem>()

            // With alarm types [0, 1, 0], the result is header0, row, row, header1, row, header2.
            // An empty list still yields the three headers.
            items.addAll(buildSection(context, 0, list))

            items.addAll(buildSection(context, 1, list))

            items.addAll(buildSection(context, 2, list))

            updates.emit(items)
        }
    }


    companion object {
        @JvmStatic
        fun buildSection(context: Context, typeSubject: Int, list: List<Alarm>): ArrayList<ReminderListItem> {

            val section = ArrayList<ReminderListItem>()
            // 根据类型匹配标题资源
            val titleRes = when (typeSubject) {
                1 -> context.getString(R.string.home_tab_hypnosis)
                2 -> context.getString(R.string.home_tab_white_noise)
                3 -> context.getString(R.string.home_tab_presets)
                else -> TextUtils2.capitalizeWords(context.getString(R.string.reminder_my_reminders))
            }

            // The header is added even when no alarm matches, so every section adds at least one
            // entry.
            section.add(SectionHeader(typeSubject, titleRes))
            val subsectionItems = ArrayList<Alarm>()

            // Matching alarms keep the query's descending-Id order inside the section.
            for (item in list) {
                if (item.type == typeSubject) {
                    subsectionItems.add(item)
                }
            }
            for (menuItem in subsectionItems) {
                section.add(ReminderRow(menuItem))
            }

            return section
        }
    }


}
