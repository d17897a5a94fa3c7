package app.knowledge.detail

import app.analytics.FbEventSendHelper
import app.data.ReadRecords
import com.android.module.framework.ui.BaseKnowledgeDetailActivity

/**
 * Runs once the detail rows are laid out. An article opened for reading whose rows all fit on the
 * screen can't be scrolled to its bottom, so it counts as read here, as the scroll listener counts
 * a longer one when its bottom is reached.
 */
class KnowledgeListPostTask(private val needRead: Boolean, private val activity: BaseKnowledgeDetailActivity) : Runnable {
    override fun run() {
        if (!needRead || activity.binding.rvList.canScrollVertically(1)) return
        val id = activity.currentType.id
        if (!ReadRecords.readIds.contains(id)) {
            ReadRecords.readIds.add(id)
            FbEventSendHelper.logInfoRead(id, activity)
        }
    }
}
