/*
 * Shows stored heart-rate records as a vertical list that follows the activity-scoped
 * HistoryViewModel. initView sets up the RecyclerView and starts collecting historyList, and each
 * emission replaces the adapter data. An "hr_data_changed" event asks the view model to reload,
 * and the result arrives through that same flow. Row clicks are passed to itemClickListener, which
 * the host can assign.
 */
package com.android.module.hr.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.FactoryBaseActivity
import com.android.module.hr.R
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.view.RecordItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.callbacks2.RecordItemDecoration
import databinding.HistoryBinding
import kotlinx.coroutines.launch
import log.Logger
import util.setDebouncedClickListener
import viewbinding.FragmentBindingDelegate
import viewmodels.HistoryViewModel

class HRHistoryFragment : FactoryBaseActivity() {
    /**
     * Bound lazily from requireView(), so it can only be read once the fragment's view exists, as
     * it is in initView.
     */
    private val binding: HistoryBinding by FragmentBindingDelegate { fragment: Fragment ->
        HistoryBinding.bind(fragment.requireView())
    }

    override fun eventNames(): Array<String> = arrayOf("hr_data_changed")

    /**
     * Defaults to a no-op. The adapter reads this property at click time, so assigning it after
     * rows are bound still takes effect.
     */
    var itemClickListener: (HeartRateInfo) -> Any? = {
    }

    override fun onEvent(event: String, vararg args: Any?) {
        when (event) {
            "hr_data_changed" -> {
                // This only triggers a reload. The new list reaches the adapter through the
                // historyList collection started in initView.
                viewModel.loadHistory()
            }
        }
    }

    override fun getLayoutId() = R.layout.k_history


    /**
     * Scoped to the host activity, so anything else in that activity using HistoryViewModel shares
     * this history state.
     */
    private val viewModel: HistoryViewModel by activityViewModels()

    private val adapterLazy = lazy {
        HistoryAdapter()
    }

    override fun initView() {
        binding.recyclerView.adapter = adapterLazy.value
        Logger.log("updateList --s")
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(
            RecordItemDecoration().apply {
                leftOffset = resources.getDimensionPixelSize(R.dimen.view_12dp)
                rightOffset = resources.getDimensionPixelSize(R.dimen.view_12dp)
                topOffset = resources.getDimensionPixelSize(R.dimen.view_20dp)
                bottomOffset = resources.getDimensionPixelSize(R.dimen.view_11dp)
                extraOffset = 0
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole adapter list; collection stops when the view's
            // lifecycleScope is cancelled.
            viewModel.historyList.collect {
                adapterLazy.value.setNewData(it)
            }
        }
    }

    inner class HistoryAdapter : BaseQuickAdapter<HeartRateInfo, BaseViewHolder>(
        R.layout.record_item_view
    ) {
        override fun convert(
            helper: BaseViewHolder,
            item: HeartRateInfo?,
        ) {
            // A null item leaves the row unbound.
            item ?: return
            (helper.itemView as? RecordItemView)?.run {
                // Reached only when the inflated row root is a RecordItemView; any other view gets
                // neither data nor a click handler.
                RecordItemView.bind(this, item)
                setDebouncedClickListener {
                    itemClickListener(item)
                }
            }
        }
    }

}
