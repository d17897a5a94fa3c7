/*
 * Binds each AIChat to a history row, with the last message as the title and a date label whose
 * form depends on how old the message is. The label checks today, then yesterday, then older
 * dates, in that order. The time part follows the system's 24-hour setting. Null items leave the
 * row unbound.
 */
package com.android.module.aidoctor.adapter

import android.provider.Settings
import android.view.Gravity
import android.widget.TextView

import com.android.module.aidoctor.R
import com.android.module.torvimex.data.AIChat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import locale.LocaleUtils

import java.util.Calendar

import timeutil.startOfDay
import timeutil.startOfYear

import app.util5.DateUtils

class AiHistoryAdapter : BaseQuickAdapter<AIChat, BaseViewHolder>(R.layout.item_ai_chat_attachment) {
    /**
     * Read once per adapter from mContext, so a locale change only takes effect with a new
     * adapter.
     */
    val isRtl: Boolean by lazy {
        LocaleUtils.isRtl(mContext)
    }

    override fun convert(helper: BaseViewHolder, item: AIChat?) {
        item?.let{ aiChat->
            helper.setText(R.id.tv_title, aiChat.lastMessage)
            val lastMessageTime: Long = aiChat.lastMessageTime
            // Follow the system 12/24-hour clock setting
            val timePattern = if (Settings.System.getString(mContext.contentResolver, "time_12_24") == "24") "H:mm" else "h:mma"
            val time = DateUtils.formatWithPattern(lastMessageTime, timePattern)
            val now = System.currentTimeMillis()
            // The order matters: each branch assumes the earlier ones failed, so "yesterday" only
            // covers the span from the start of yesterday up to today's midnight.
            val displayTimeText = when {
                lastMessageTime >= now.startOfDay() -> {
                    "${mContext.getString(R.string.today)} $time"
                }
                // This moves back one day from today's midnight. A message sent yesterday at 23:00
                // is at or after this point, so it shows the yesterday text plus the time.
                lastMessageTime >= Calendar.getInstance().apply {
                    timeInMillis = now.startOfDay()
                    add(Calendar.DAY_OF_WEEK, -1)
                }.timeInMillis -> {
                    "${mContext.getString(R.string.yesterday)} $time"
                }
                else -> {
                    // For example, a message from last December shows the year, but one from this
                    // February shows only month and day.
                    val dateStyle = if (lastMessageTime < now.startOfYear()) {
                        "yyyy/MMM/d" // Include year if older than this year
                    } else {
                        "MMM/d" // Don't include year if this year
                    }
                    val date = DateUtils.formatWithPattern(lastMessageTime, dateStyle)
                    "$date $time"
                }
            }
            helper.setText(R.id.tv_date, displayTimeText)
            helper.setVisible(R.id.iv_more, true)
            // These clicks go to the host's item-child listener; the history screen only handles
            // cl_chat_item.
            helper.addOnClickListener(R.id.cl_chat_item, R.id.iv_more)
            if (isRtl)(helper.getView<TextView>(R.id.tv_title)).gravity = Gravity.RIGHT
        }
    }
}
