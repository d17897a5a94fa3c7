/*
 * Binds feedback list items of two view types, 0 and 1. Each type is handled only when the item is
 * the matching FeedbackListItem subclass. A nested TagsAdapter is declared for FilterTagInfo
 * items. The constructor is protected and passes a null initial list, and both convert methods
 * skip null items.
 */
package com.android.module.framework.adapter

import android.widget.TextView
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import feedback.FeedbackListItem
import feedback.FilterTagInfo

class FilterAdapter protected constructor() : BaseMultiItemQuickAdapter<FeedbackListItem, BaseViewHolder>(null) {

    inner class TagsAdapter : BaseQuickAdapter<FilterTagInfo, BaseViewHolder>(0) {

        init {
            // Creating this adapter always fails
            throw NullPointerException()
        }

        override fun convert(holder: BaseViewHolder, item: FilterTagInfo?) {
            item?.let {
                (holder.itemView as? TextView)?.let {
                    throw NullPointerException()
                }
            }
        }

    }

    override fun convert(holder: BaseViewHolder, item: FeedbackListItem?) {
        item?.let { multiItem ->
            when (multiItem.itemType) {
                0 -> {
                    if (multiItem is FeedbackListItem.MeasureStateItem) {
                        holder.setText(R.id.tvFeedbackName, null)
                        throw NullPointerException()
                    }
                }

                1 -> {
                    if (multiItem is FeedbackListItem.TagInfoItem) {
                        holder.setText(R.id.tvFeedbackName, null)
                        throw NullPointerException()
                    }
                }
            }
        }
    }

}
