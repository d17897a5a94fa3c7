/*
 * Loads the knowledge list with the application context and emits it into mutableBpHistory.
 */
package app.fragment.home

import android.content.Context
import app.alarm.KnowledgeItem

internal suspend fun HomeViewModel.getHomeKnowledge(context: Context) {
    mutableBpHistory.emit(
        KnowledgeItem.loadList(
            context
        .applicationContext
        )
    )
}
