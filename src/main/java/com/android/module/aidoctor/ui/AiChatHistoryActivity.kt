/*
 * Lists the user's AI chat history. initData asks the view model to load the chats, and initView
 * attaches the adapter and observes historyList. Each time the list is sent, it replaces the
 * adapter's data. Tapping a row passes that chat to the view model's balance check.
 */
package com.android.module.aidoctor.ui

import app.base2.NativeAdBaseActivity

import ai.chat.model.AiAttachedViewModel

import androidx.activity.viewModels

import by.kirich1409.viewbindingdelegate.viewBinding

import com.android.module.aidoctor.R
import com.android.module.aidoctor.adapter.AiHistoryAdapter
import com.android.module.aidoctor.databinding.ActivityAiChatAttachedBinding

class AiChatHistoryActivity : NativeAdBaseActivity() {
    private val binding by viewBinding(ActivityAiChatAttachedBinding::bind)
    override fun getLayoutId(): Int = R.layout.activity_ai_chat_attached

    /**
     * Scoped to this activity, so it survives a configuration change.
     */
    private val viewModel: AiAttachedViewModel by viewModels()

    private val adapter: AiHistoryAdapter by lazy { AiHistoryAdapter() }

    override fun initData() {

        viewModel.loadChats()
    }

    override fun initView() {
        binding.tvTitle.text = getString(R.string.text_ai_chat)
        binding.backIcon.setOnClickListener { finish() }
        binding.rvAiHistory.adapter = adapter
        // The adapter also registers clicks on iv_more, but they reach this listener and match no
        // branch.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cl_chat_item -> {
                    viewModel.checkAiBalance(activity = this, adapter.getItem(position)){
                    }
                }
            }
            }

        // Tied to this activity's lifecycle, so updates arrive only while it is active.
        viewModel.historyList.observe(this) {
            adapter.setNewData(it)
        }
    }

    companion object
}
