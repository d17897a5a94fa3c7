/*
 * Puts each string into its row's root view when that view is a TextView; any other root view is
 * left as it is.
 */
package com.android.module.framework.adapter

import android.widget.TextView
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NotesAdapter(list:ArrayList<String>?):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notes, list){
    override fun convert(holder: BaseViewHolder, item: String?) {
        (holder.itemView as? TextView)?.let {
            it.text = item
        }
    }
}
