/*
 * Starts the knowledge detail screen for this card's item with the adapter's activity when
 * invoked; the clicked view is ignored.
 */
package app.knowledge

import android.view.View
import app.alarm.KnowledgeItem
import com.android.module.framework.ui.KnowledgeDetailActivity
import com.android.module.framework.view.adapter.KnowledgeCardAdapter

class CardClickListener(val adapter: KnowledgeCardAdapter, val cardData: KnowledgeItem) :
    (View) -> Unit {
    override fun invoke(it: View) {
        KnowledgeDetailActivity.Launcher.start(adapter.activity, cardData)
    }
}
