/*
 * Shows a list of language strings in a bottom sheet, where tapping one saves it as the app
 * language and recreates the activity so the screens load again in that language.
 */
package com.android.module.aidoctor.ui

import app.dialog2.EdgeToEdgeBottomSheet

import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommonStringListDialog protected constructor() : EdgeToEdgeBottomSheet(null, 0) {
    inner class AiStringAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(
        0) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.mLanguage, item)
            helper.itemView.isSelected = true
            // Each row is marked selected, and its click is a no-op when the sheet has no
            // activity.
            helper.itemView.setOnClickListener {
                activity?.saveAppLanguage(item)

                activity?.recreate()
            }
        }
    }
}
