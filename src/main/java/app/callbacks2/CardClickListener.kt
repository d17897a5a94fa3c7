/*
 * Click handler that starts the knowledge detail screen for one card's item, launched from the
 * adapter's activity.
 */
package app.callbacks2

import android.view.View
import app.alarm.KnowledgeItem
import com.android.module.framework.ui.KnowledgeDetailActivity
import com.android.module.framework.view.KnowledgeInfoView

class CardClickListener(
    val adapter: KnowledgeInfoView.KnowledgeCardAdapter,
    val item: KnowledgeItem
) : (View) -> Unit {
    override fun invoke(it: View) {
        KnowledgeDetailActivity.Launcher.start(adapter.activity, item)
    }
}
