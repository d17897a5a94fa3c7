/*
 * Lists glucose records for one condition in a RecyclerView, loading them through the shared
 * BSTrackerViewModel. observeData subscribes to the records LiveData and then asks for a first
 * load. Each emission hands the new list and its precomputed DiffResult to initData. A
 * BS_DATA_CHANGE event triggers another loadRecords for the same itemType, so the list follows
 * changes posted from other screens.
 */
package com.android.module.bs.ui

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import app.base2.FactoryBaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.module.bs.R
import com.android.module.bs.adapter.BSHistoryAdapter
import com.android.module.bs.databinding.FragmentBsHistoryBinding
import records.ConditionSet
import records.GlucoseRecord
import tracker.BSTrackerViewModel

class BSHistoryFragment : FactoryBaseActivity() {
    val binding by viewBinding(FragmentBsHistoryBinding::bind)

    private val viewModel by activityViewModels<BSTrackerViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_bs_history

    /** The condition whose records are listed (its position in ConditionSet; ALL_TYPES for all). */
    var itemType: Int = ConditionSet.ALL_TYPES.ordinal

    override fun getEventNames(): Array<String> = arrayOf("BS_DATA_CHANGE")

    override fun onEvent(key: String, vararg args: Any?) {
        super.onEvent(key, *args)
        if (key == "BS_DATA_CHANGE") {
            viewModel.loadRecords(itemType)
        }
    }

    override fun observeData() {
        viewModel.records.observe(this) {
            initData(it.data, it.diffResult)
        }

        // The first load is requested once the observer is in place; later loads come only from
        // BS_DATA_CHANGE.
        viewModel.loadRecords(itemType)
    }

    /** Shows [data] in the list: a first list gets a new adapter, later ones apply [diffResult]. */
    fun initData(data: List<GlucoseRecord>, diffResult: DiffUtil.DiffResult) {
        val adapter = binding.recyclerView.adapter as? BSHistoryAdapter
        // On the first emission a fresh adapter is built from the list and the DiffResult is not
        // used.
        if (adapter == null) {
            binding.recyclerView.adapter = BSHistoryAdapter(requireActivity(), data)
        } else {
            // The adapter's list is replaced before dispatching, so the diff's positions match the
            // contents the adapter now holds.
            adapter.data.clear()
            adapter.data.addAll(data)
            diffResult.dispatchUpdatesTo(adapter)
        }
    }
}
