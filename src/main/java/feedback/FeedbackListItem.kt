/*
 * Two row kinds for a multi-type list adapter, each with a fixed itemType (0 for the measure-state
 * row, 1 for the tag row) that tells the adapter which view type to use.
 */
package feedback

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class FeedbackListItem : MultiItemEntity {

    data class MeasureState(
        val title: String? = null,
        val list: List<Any>? = null
    ) : FeedbackListItem() {
        override val itemType = 0
    }

    data class TagInfo(
        val title: String? = null,
        val list: List<FilterTagInfo>? = null
    ) : FeedbackListItem() {
        override val itemType = 1
    }

}
