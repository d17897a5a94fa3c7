package app.knowledge

import android.widget.TextView
import app.alarm.KnowledgeItem
import com.android.module.framework.view.adapter.KnowledgeCardAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the card's text and sets it on the text view on the main dispatcher.
 */
class CardTextLoader(
        private val data: KnowledgeItem,
        private val adapter: KnowledgeCardAdapter,
        private val textView: TextView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val text = data.loadText(adapter.activity)
        withContext(Dispatchers.Main) { textView.text = text }
    }
}
