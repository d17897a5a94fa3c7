/*
 * Maps integer event codes from eventStateFlow to UI actions: toggling the send control, redrawing
 * the list, refreshing or scrolling to the selected reply, or closing the screen. Codes 2002, 2003
 * and 2004 finish with clearSelection. Because of that, anything that needs selectedReply reads it
 * earlier in the same branch. Any code not listed falls through to refreshMessages.
 */
package app.aichat.dialog

import analytics.AnalyticsHolder
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import com.android.module.aidoctor.ui.AiChatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 收集 UI 刷新和交互事件
 */
suspend fun AiChatActivity.collectEvents() {
    this.chatViewModel.eventStateFlow.collect { eventType ->
        when (eventType) {
            // 1001 is matched explicitly so that it does nothing instead of reaching the
            // refreshMessages fallback.
            1001 -> { }
            1002 -> this.setSendEnabled(true)
            2000 -> this.binding.rvChat.adapter?.notifyDataSetChanged()
            2001 -> {
                this.setSendEnabled(false)
                val chatAdapter = this.chatAdapter
                val data = chatAdapter.data
                var position = -1
                for ((index, item) in data.withIndex()) {
                    // The first row whose qaId equals the selected reply's is redrawn; if no row
                    // matches, nothing is refreshed.
                    if (item is ReplyMessageItem && item.qaId == this.selectedReply?.qaId) {
                        position = index
                        break
                    }
                }
                if (position >= 0) {
                    chatAdapter.refreshNotifyItemChanged(position)
                }
            }
            2002 -> {
                this.setSendEnabled(true)
                this.refreshMessages(this)
                val selectedMessage = this.selectedReply
                if (selectedMessage != null) {
                    val testData = selectedMessage.payload
                    if (testData is HealthTestViewData && testData.state == 2) {
                        val viewModel = this.testCardViewModel
                        val rv = this.binding.rvChat
                        // 滚动到所选位置的前一条消息
                        val position = this.selectedPosition - 1
                        val rvAdapter = rv.adapter
                        if (rvAdapter != null) {
                            // The cast is used only to read the adapter's data size for the bounds
                            // check.
                            val quickAdapter = rvAdapter as BaseQuickAdapter<*, *>
                            if (position >= 0 && position < quickAdapter.data.size) {
                                val layoutManager = rv.layoutManager
                                if (layoutManager is LinearLayoutManager) {
                                    layoutManager.scrollToPositionWithOffset(position, 0)
                                }
                            }
                        }
                    }
                }
                this.clearSelection()
            }
            2003 -> {
                this.setSendEnabled(true)
                this.refreshMessages(this)
                this.clearSelection()
            }
            2004 -> {
                this.setSendEnabled(true)
                this.refreshSelectedItems()
                this.clearSelection()
            }
            2005 -> {
                // Logs the event and then finishes the activity, so no further events from this
                // screen are acted on.
                AnalyticsHolder.instance.logEvent("ai_config_miss")
                this.finish()
            }
            else -> this.refreshMessages(this)
        }
    }
}
