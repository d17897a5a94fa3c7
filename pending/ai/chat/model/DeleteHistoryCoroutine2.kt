/*
 * Deletes the current chat's stored record, then reports true; chat must be non-null.
 */
package ai.chat.model

import app.plugins.ActivityCallback

private suspend fun deleteHistory2(viewModel: AiChatViewModel, dispatcher: ActivityCallback) {
        AiChatHelper.deleteRecord(viewModel.chat!!)
        dispatcher.invoke(true)
    }
