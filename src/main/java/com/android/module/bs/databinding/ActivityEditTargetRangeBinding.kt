package com.android.module.bs.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.module.bs.R

/**
 * The views of activity_edit_target_range that EditTargetRangeActivity binds (its BindingFactory
 * builds it), in the order that factory hands them over; [cardTip] is the screen's root.
 */
class ActivityEditTargetRangeBinding(
    val all: AppCompatImageView,
    val tvAll: AppCompatTextView,
    val tvWarning: AppCompatTextView,
    val imgAlert: ConstraintLayout,
    val cardTip: ConstraintLayout,
    val imgBack: AppCompatImageView,
    val rvRange: RecyclerView,
    val statusBarView: View
) {
    /** The tip card about target ranges, shown by the "about" link. */
    val infoView: CardView get() = cardTip.findViewById(R.id.cardTip)

    /** The first-visit alert dot, hidden once the header is tapped. */
    val tipView: AppCompatImageView get() = cardTip.findViewById(R.id.img_alert)
}
