/*
 * One-shot attach listener that grows the attached view's height by the status bar height.
 */
package app.knowledge.detail

import android.view.View
import android.widget.Space
import app.util5.ViewUtils
import com.android.module.framework.ui.BaseKnowledgeDetailActivity

class SpaceHeightAttachListener(private val space: Space, private val activity: BaseKnowledgeDetailActivity) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregistering first makes this run once; otherwise each re-attach would add the status
        // bar height again.
        space.removeOnAttachStateChangeListener(this)
        view.layoutParams.apply {
            height+=ViewUtils.statusBarHeight(activity)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        return
    }
}
