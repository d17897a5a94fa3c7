/*
 * Builds a FragmentExclusiveAdviceBinding from a fragment's existing view by looking up five
 * required children one after another. If any lookup returns null, it throws a
 * NullPointerException that names that view's resource. ExclusiveAdviceFragment passes an instance
 * to FragmentBindingDelegate, and the binding getter casts the result back to
 * FragmentExclusiveAdviceBinding.
 */
package com.android.biz

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.android.module.framework.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.android.module.framework.databinding.FragmentExclusiveAdviceBinding
import com.android.module.framework.view.RewardAdFrameView
import com.android.module.framework.view.roundview.DJRoundClipConstraintLayout
import kotlin.jvm.internal.Lambda
import views.ViewFinder

/**
 * ExclusiveAdviceFragment constructs this with arity 1, which matches the single fragment argument
 * that invoke takes.
 */
class BindingInflater(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // A non-Fragment argument fails with ClassCastException, and requireView throws
        // IllegalStateException when the fragment currently has no view.
        val fragment = p1 as Fragment
        val root: View = fragment.requireView()

        // Id reported when a required view is missing
        var missingId = R.id.adFrameView
        // missingId is moved forward just before each lookup, so it always holds the id of the
        // view that failed. For example, if bindContainer is absent the message names
        // R.id.bindContainer, and if adFrameView is absent it keeps its initial value.
        val rewardAdFrameView = ViewFinder.findChildViewById(R.id.adFrameView, root) as RewardAdFrameView?
        if (rewardAdFrameView != null) {
            missingId = R.id.bindContainer
            val bindContainer = ViewFinder.findChildViewById(R.id.bindContainer, root) as LinearLayout?
            if (bindContainer != null) {
                missingId = R.id.bindMaskView
                val bindMaskView = ViewFinder.findChildViewById<View>(R.id.bindMaskView, root)
                if (bindMaskView != null) {
                    missingId = R.id.bindTaskInfo
                    val bindTaskInfo = ViewFinder.findChildViewById(R.id.bindTaskInfo, root) as AppCompatImageView?
                    if (bindTaskInfo != null) {
                        // At this point the root itself must be a DJRoundClipConstraintLayout; any
                        // other root type throws ClassCastException instead of the missing-view
                        // error.
                        root as DJRoundClipConstraintLayout
                        missingId = R.id.tvBindPanelLoading
                        val tvBindPanelLoading = ViewFinder.findChildViewById(R.id.tvBindPanelLoading, root) as TextView?
                        if (tvBindPanelLoading != null) {
                            return FragmentExclusiveAdviceBinding(
                                rewardAdFrameView,
                                bindContainer,
                                bindMaskView,
                                bindTaskInfo,
                                tvBindPanelLoading
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a number.
        val statusBase = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(statusBase))
    }
}
