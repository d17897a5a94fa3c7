/*
 * Calls loadText with the holder's textSource on the caller's dispatcher, then switches to the
 * main dispatcher to put the result into the TextView.
 */
package com.android.module.framework.view

import android.widget.TextView
import app.alarm.KnowledgeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KnowledgeItem.showKnowledgeText(holder: KnowledgeInfoView.KnowledgeCardAdapter, tv: TextView) {
    val content = loadText(holder.textSource)
    withContext(Dispatchers.Main) {
        tv.text = content
    }
}
