/*
 * Binds one tools row per FaqType, showing the type's name and an icon chosen by type. Four types
 * have their own drawable and all others share a default. Taps are registered as child clicks on
 * the row container, so the host handles them through its child click listener.
 */
package com.android.module.aidoctor.adapter

import app.chat.model.FaqType
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The chat's tools row: each tool (a [FaqType] tool entry) shows its name and one icon.
 */
class AiChatToolsAdapter @JvmOverloads constructor(
    layoutResId: Int,
    data: List<FaqType>?
) : BaseQuickAdapter<FaqType, BaseViewHolder>(layoutResId, data) {

    override fun convert(
        helper: BaseViewHolder,
        item: FaqType
    ) {

        val itemText = item.getName(mContext)

        helper.setText(R.id.title_view, itemText)

        // Because of the else branch, FaqType values not listed here fall back to the default icon
        // instead of failing.
        val itemIcon = when (item) {
            FaqType.HEALTH_CHECK -> R.drawable.ic_ai_chat_icons_a

            FaqType.FAQ -> R.drawable.ic_b_ai_chat_icons_b

            FaqType.EXPORT -> R.drawable.ic_x_ai_chat_icons_x

            FaqType.DELETE -> R.drawable.ic_record_ai_chat_icons_record

            else -> R.drawable.ic_ai_chat_icons_g
        }

        helper.setImageResource(R.id.tools_icon_view, itemIcon)

        helper.addOnClickListener(R.id.continer_content_view_tools)
    }
}
