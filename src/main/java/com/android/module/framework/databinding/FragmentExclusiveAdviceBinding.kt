package com.android.module.framework.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.module.framework.view.RewardAdFrameView

/** The views of fragment_exclusive_advice that BindingInflater binds by hand. */
class FragmentExclusiveAdviceBinding(
    val adFrameView: RewardAdFrameView,
    val bindContainer: LinearLayout,
    val bindMaskView: View,
    val bindTaskInfo: AppCompatImageView,
    val tvBindPanelLoading: TextView,
)
