/*
 * Builds the note text for one history row and shows it in that row. run formats the text on
 * whatever dispatcher the caller uses and then switches to the main thread. There,
 * SetNoteTextCoroutine hides the note view when the text is null or empty, and otherwise shows the
 * view and fills it in.
 */
package app.ui.callbacks

import app.records.util.UserRecordUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryConvertCoroutine(
    private val record: UserRecord,
    private val adapter: HistoryListAdapter,
    private val holder: BaseViewHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val text = UserRecordUtils.formatTemp1Text(record, adapter.activity)
        // View changes must happen on the main thread, so the switch comes after the formatting is
        // done.
        withContext(Dispatchers.Main) {
            SetNoteTextCoroutine(text, holder).run()
        }
    }

    class SetNoteTextCoroutine(
        private val text: String?,
        private val holder: BaseViewHolder
    ) {
        fun run() {
            if (text.isNullOrEmpty()) {
                holder.setGone(R.id.tvNote, false)
            } else {
                holder.setGone(R.id.tvNote, true)
                holder.setText(R.id.tvNote, text)
            }
        }
    }

}
