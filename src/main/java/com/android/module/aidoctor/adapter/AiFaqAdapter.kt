/*
 * Lists FAQ entries by their text in item_faq_general, starting from an empty list. Each row
 * registers a child click on its content view, and null items bind nothing.
 */
package com.android.module.aidoctor.adapter

import app.chat.model.FaqType
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AiFaqAdapter : BaseQuickAdapter<FaqType, BaseViewHolder>(
    R.layout.item_faq_general,
    emptyList()
) {

    override fun convert(helper: BaseViewHolder, item: FaqType?) {

        item ?: return

        val content = item.getText(mContext)

        helper.setText(R.id.title_view, content)

        helper.addOnClickListener(R.id.content_view_f)
    }
}
