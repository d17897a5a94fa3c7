/*
 * Lists note strings in a RecyclerView. Each row shows its text through textFormatter and gives
 * its delete icon an ItemClickListener built from this adapter and the row's holder.
 */
package com.android.module.framework.ui.tag

import android.app.Activity
import android.view.View
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import format.TextFormatter
import tags.ItemClickListener
import java.util.ArrayList

class EditAddNotesAdapter(
    val context: Activity,
    val dataList: ArrayList<String>,
    val textFormatter: TextFormatter
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycler_item_add_notes, dataList) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        item?.let {
            // Null items are skipped. Holders are kept from being recycled, so a delete listener
            // stays with the row it was bound to.
            holder.setIsRecyclable(false)
            holder.setText(R.id.tv_content, textFormatter.invoke(item) as CharSequence)
            holder.getView<View>(R.id.iv_delete).setOnClickListener(ItemClickListener(this, holder))
        }
    }
}
