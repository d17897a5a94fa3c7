/*
 * Holds two no-argument actions chosen by kind. Kind 0 builds the TagSelectBinding for a
 * BaseTagFragment's root view. Every other kind starts SaveAfterOverlapCoroutine for an
 * AddBsRecordActivity and returns Unit at once, without waiting for it.
 */
package app.notes

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import kotlinx.coroutines.launch
import views.ViewFinder

import app.framework.databinding.TagSelectBinding

import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.bs.ui.SaveAfterOverlapCoroutine

class ViewBinderAction(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val targetStrongRef: Any = target
        when (kind) {
            0 -> {
                // Binds the tag list views from the fragment's root view
                val view = (targetStrongRef as BaseTagFragment).rootView
                // id always holds the view being looked up, so the exception names the first one
                // missing: a present top view with no bottom view names tag_select_bottom.
                var id = R.id.tag_select_top
                val firstView = ViewFinder.findChildViewById<View>(R.id.tag_select_top, view)
                if (firstView != null) {
                    id = R.id.tag_select_bottom
                    val secondView = ViewFinder.findChildViewById<View>(R.id.tag_select_bottom, view)
                    if (secondView != null) {
                        id = 2131363221
                        val recyclerView = ViewFinder.findChildViewById<View>(2131363221, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.tag_select_hint
                            // The hint TextView must exist but is not put into the binding.
                            if (ViewFinder.findChildViewById<View>(R.id.tag_select_hint, view) as TextView? != null) {
                                // The root has to be a ConstraintLayout
                                view as ConstraintLayout
                                // Only the recycler view and the top and bottom views go into the
                                // binding, in that order.
                                return TagSelectBinding(recyclerView, firstView, secondView)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                val activity = targetStrongRef as AddBsRecordActivity
                val scope = activity.lifecycleScope
                // Launched on the activity's lifecycleScope.
                scope.launch(block = SaveAfterOverlapCoroutine(activity, null))
                return Unit
            }
        }
    }
}
