/*
 * Builds ActivityKnowledgeDetailBinding by hand from an activity's root view. It looks up each
 * required view by id in a fixed order and returns a binding only when every one is found. Before
 * each lookup, id is set to the view being sought. When a lookup returns null, the nested ifs fall
 * through, and the thrown message names that id's resource. BaseKnowledgeDetailActivity passes
 * this to ActivityBindingDelegate.
 */
package com.android.module.framework.ui

import android.view.View
import android.widget.Space
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.module.framework.R
import com.android.module.framework.databinding.ActivityKnowledgeDetailBinding
import com.android.module.framework.view.RadiusCardView
import com.android.module.framework.view.ScrollTopRecyclerView
import kotlin.jvm.internal.Lambda
import views.ViewFinder

/**
 * The arity goes to Lambda. BaseKnowledgeDetailActivity passes 1, which matches the single
 * parameter of Function1.
 */
class BindingFactory(arity: Int) : Lambda<ActivityKnowledgeDetailBinding>(arity), Function1<ComponentActivity, ActivityKnowledgeDetailBinding> {
    override fun invoke(activity: ComponentActivity): ActivityKnowledgeDetailBinding {
        val rootView = ViewFinder.findRootView(activity)
        var id = R.id.iv7
        val iv7 = ViewFinder.findChildViewById(R.id.iv7, rootView) as AppCompatImageView?
        if (iv7 != null) {
            id = R.id.iv8
            val iv8 = ViewFinder.findChildViewById(R.id.iv8, rootView) as AppCompatImageView?
            if (iv8 != null) {
                id = R.id.iv9
                val iv9 = ViewFinder.findChildViewById(R.id.iv9, rootView) as AppCompatImageView?
                if (iv9 != null) {
                    id = R.id.tvLabel
                    val tvLabel = ViewFinder.findChildViewById(R.id.tvLabel, rootView) as AppCompatTextView?
                    if (tvLabel != null) {
                        id = R.id.cvDetail
                        val cvDetail = ViewFinder.findChildViewById(R.id.cvDetail, rootView) as RadiusCardView?
                        if (cvDetail != null) {
                            // The cast runs only after the first five views are found. A root of
                            // another type throws ClassCastException rather than the missing-view
                            // error.
                            rootView as ConstraintLayout
                            id = R.id.cvNativeAd
                            // cvNativeAd must exist, but it is not stored in the binding.
                            if (ViewFinder.findChildViewById(R.id.cvNativeAd, rootView) as RadiusCardView? != null) {
                                id = R.id.rvList
                                val rvList = ViewFinder.findChildViewById(R.id.rvList, rootView) as ScrollTopRecyclerView?
                                if (rvList != null) {
                                    id = R.id.space
                                    val space = ViewFinder.findChildViewById(R.id.space, rootView) as Space?
                                    if (space != null) {
                                        id = R.id.vShell
                                        val vShell: View? = ViewFinder.findChildViewById(R.id.vShell, rootView)
                                        if (vShell != null) {
                                            return ActivityKnowledgeDetailBinding(iv7, iv8, iv9, tvLabel, cvDetail, rvList, space, vShell)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv9 is missing, id is still R.id.iv9, so the message ends with that
        // view's resource name.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
    }
}
