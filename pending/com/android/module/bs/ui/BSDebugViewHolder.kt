/*
 * 调试页 panel: when lifecycle callback b fires, it shows the debug layout and fills in the stored
 * debug index and the matching DebugEnum name. After a delay posted on actionView, it asks the
 * view model for user settings.
 */
package com.android.module.bs.ui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import databinding.BSDebugBinding
import model.DebugEnum
import settings.DebugSettings
import timing.DelayedPost
import viewmodel.BSDebugViewModel

/**=================================
调试页
===================================*/
class BSDebugViewHolder(val binding: BSDebugBinding, val viewModel: BSDebugViewModel) : DefaultLifecycleObserver {

    override fun b(owner: LifecycleOwner) {
        binding.debugLayout.visibility = View.VISIBLE
        val index = DebugSettings.debugIndex()
        binding.debugIndexText.text = index.toString()
        // getOrNull leaves the name text null when the stored index is out of range, e.g. index 5
        // when DebugEnum has three constants.
        val debug = DebugEnum.values().getOrNull(DebugSettings.debugIndex())
        binding.debugNameText.text = debug?.name
        DelayedPost.schedule(binding.actionView, 600) {
            viewModel.getUserSettings()
        }
    }
}
