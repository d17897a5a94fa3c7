/*
 * Zeroes the recorded layout height, then registers the activity's listener for global layout
 * passes on the decor view.
 */
package app.knowledge.detail

import com.android.module.framework.ui.FeedbackActivity

private suspend fun FeedbackActivity.initView(){
    lastLayoutHeight = 0
    val listener = lifecycleObserver
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
}
