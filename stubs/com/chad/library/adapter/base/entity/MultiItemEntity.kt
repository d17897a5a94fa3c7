package com.chad.library.adapter.base.entity

/**
 * Stand-in for the multi-type item of the BaseRecyclerViewAdapterHelper library (com.chad.library,
 * not served by the registries here): the view type under which a row of a
 * BaseMultiItemQuickAdapter is laid out.
 */
interface MultiItemEntity {
    val itemType: Int
}
