package com.android.module.aidoctor.adapter

import app.chat.model.ChatTool
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Each ChatTool maps to one title and one icon. Both whens are exhaustive without an else, so
 * adding a ChatTool constant will not compile until both get a branch.
 */
class AiChatToolsAdapter @JvmOverloads constructor(
    layoutResId: Int,
    data: MutableList<ChatTool>?
) : BaseQuickAdapter<ChatTool, BaseViewHolder>(layoutResId, data) {

    override fun convert(
        helper: BaseViewHolder,
        item: ChatTool
    ) {

        val itemText = when (item) {
            ChatTool.HEALTH_ASSISTANT_A -> mContext.getString(R.string.ai_health_assistant)

            ChatTool.WELLNESS_COUNSELOR_B -> mContext.getString(R.string.ai_wellness_counselor)

            ChatTool.AI_CHAT_G -> mContext.getString(R.string.ai_chat_doctor)

            ChatTool.SYMPTOM_CHECKER_X -> mContext.getString(R.string.ai_symptom_check)

            ChatTool.CHAT_RECORDS -> mContext.getString(R.string.ai_chat_record)
        }

        helper.setText(R.id.title_view, itemText)

        val itemIcon = when (item) {
            ChatTool.HEALTH_ASSISTANT_A -> R.drawable.ic_ai_chat_icons_a

            ChatTool.WELLNESS_COUNSELOR_B -> R.drawable.ic_b_ai_chat_icons_b

            ChatTool.AI_CHAT_G -> R.drawable.ic_ai_chat_icons_g

            ChatTool.SYMPTOM_CHECKER_X -> R.drawable.ic_x_ai_chat_icons_x

            ChatTool.CHAT_RECORDS -> R.drawable.ic_record_ai_chat_icons_record
        }

        helper.setImageResource(R.id.tools_icon_view, itemIcon)

        // Taps are reported through the child-click listener, not the item click.
        helper.addOnClickListener(R.id.continer_content_view_tools)
    }
}
