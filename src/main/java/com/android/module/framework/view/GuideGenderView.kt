/*
 * Shows four string resources as a fixed vertical list and tracks the selected row's index in
 * currGender, which starts from AppDataPrefs.gender. Tapping a row sets selectedWhenClick and, for
 * an unselected row, changes currGender. The setter then rebinds every row, so only the row whose
 * position equals currGender is marked selected. saveSelectedGender writes that index back to
 * AppDataPrefs, and nothing is stored before it is called.
 */
package com.android.module.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import com.android.module.framework.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.alarm.AppDataPrefs
import app.callbacks2.RecordItemDecoration

class GuideGenderView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs)  {

    /**
     * The position in this list is the value saved as the gender, so reordering it changes what
     * stored values mean.
     */
    private val genders = listOf(
        R.string.dream_title_1,
        R.string.card_5_tab_4,
        R.string.card_5_tab_1,
        R.string.card_5_tab_3
    )

    private val adapter = GenderAdapter(genders)

    var selectedWhenClick = false

    /**
     * This is compared with adapter positions, so a value outside 0 to 3 leaves no row selected.
     */
    var currGender = AppDataPrefs.gender
        set(value) {
            field = value
            // A full refresh is used because both the old and the new selected row need rebinding.
            adapter.notifyDataSetChanged()
        }

    init {
        View.inflate(context, R.layout.guide_layout_gender, this)
        val recyclerView = findRecyclerView()
        // With vertical scrolling turned off, the RecyclerView does not scroll its rows.
        recyclerView.layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerView.adapter = adapter
        val pdt5_single10 = resources.getDimensionPixelOffset(R.dimen.va_word_10)
        // The va_word_10 dimension is passed in pixels as the fourth offset argument.
        recyclerView.addItemDecoration(RecordItemDecoration(0, 0, 0, pdt5_single10, 0))
    }

    // Looks up the required child views and fails with the missing id's name
    private fun findRecyclerView(): RecyclerView {
        var missingId = R.id.rv_gender
        val recyclerView = ViewFinder.findChild<RecyclerView>(missingId, this)
        if (recyclerView != null) {
            missingId = R.id.tv_question
            if (ViewFinder.findChild<TextView>(missingId, this) != null) {
                return recyclerView
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    private fun getSelected() = currGender

    /**
     * 保存选择的性别
     */
    fun saveSelectedGender() {
        AppDataPrefs.gender = getSelected()
    }

    inner class GenderAdapter(list: List<Int>): BaseQuickAdapter<Int?, BaseViewHolder>(R.layout.my_card_profile_5_item, list) {

        override fun convert(helper: BaseViewHolder, item: Int?) {
            // A null item leaves the row unbound.
            item ?: return
            // Selection is decided by row position, not by the string resource id.
            val selected = currGender == helper.adapterPosition
            helper.itemView.isSelected = selected
            helper.getView<View>(R.id.label).isSelected = selected
            helper.setText(R.id.label, item)
            helper.itemView.setOnClickListener {
                selectedWhenClick = true
                // Tapping the row that is already selected still sets selectedWhenClick but skips
                // the refresh.
                if (!selected) {
                    currGender = helper.adapterPosition
                }
            }
        }

    }

}
