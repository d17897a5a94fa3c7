/*
 * Adapter that binds StageItem rows in a BaseQuickAdapter list, built with layout id 0; the
 * protected constructor limits creation to itself and subclasses.
 */
package com.android.module.bs.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import model.StageItem
import resource.ResourceLookup

class BSStageAdapter protected constructor() : BaseQuickAdapter<StageItem, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: StageItem) {
        ResourceLookup.find(2131296262, null)
        throw NullPointerException()
    }
}
