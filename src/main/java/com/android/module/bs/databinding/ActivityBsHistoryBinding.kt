package com.android.module.bs.databinding

import androidx.appcompat.widget.AppCompatImageView
import app.adlayout.AdContainerBinding

/**
 * The views of activity_bs_history that BsHistoryActivity binds (its BindingFactory builds it):
 * the card ad container and the feedback button.
 */
class ActivityBsHistoryBinding(
    val flAd: AdContainerBinding,
    val btnFeedback: AppCompatImageView
)
