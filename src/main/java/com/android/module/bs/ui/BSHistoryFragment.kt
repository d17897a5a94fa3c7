package com.android.module.bs.ui

import androidx.fragment.app.activityViewModels
import app.base2.FactoryBaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.module.bs.R
import com.android.module.bs.databinding.FragmentBsHistoryBinding
import tracker.BSTrackerViewModel

class BSHistoryFragment : FactoryBaseActivity() {
    private val binding by viewBinding(FragmentBsHistoryBinding::bind)

    private val viewModel by activityViewModels<BSTrackerViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_bs_history

    override fun getEventNames(): Array<String> = arrayOf("BS_DATA_CHANGE")

    /**
     * Reloads whenever BS_DATA_CHANGE arrives, which the result screen posts when opened from
     * anywhere other than history.
     */
    override fun onEvent(key: String, vararg args: Any) {
        super.onEvent(key, *args)
        if (key == "BS_DATA_CHANGE") {
            viewModel.loadRecords(itemType)
        }
    }

    /**
     * The observer is registered before the first load so that the first result reaches initData.
     */
    override fun observeData() {
        viewModel.records.observe(this) {
            initData(it.data, it.diffResult)
        }

        viewModel.loadRecords(itemType)
    }
}
