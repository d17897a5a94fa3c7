/*
 * Sets the detail screen's label from the current type's title, wrapped as a suspend lambda taking
 * a CoroutineScope.
 */
package app.knowledge.detail

import com.android.module.framework.ui.BaseKnowledgeDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BaseKnowledgeDetailActivity.initViewAndData(){
    val title = currentType.getTitle(this)
    // The title is computed on the caller's dispatcher; only the view update moves to the main
    // thread.
    withContext(Dispatchers.Main) {
        binding.tvLabel.text = title
    }
}

/** Coroutine body that BaseKnowledgeDetailActivity launches to set the screen's title. */
class KnowledgeDetailInitContinuation(val activity: BaseKnowledgeDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.initViewAndData()
}
