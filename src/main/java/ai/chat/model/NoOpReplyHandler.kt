/*
 * Accepts a sent message and its reply and ignores both.
 */
package ai.chat.model

import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem

class NoOpReplyHandler : (SendMessageItem, ReplyMessageItem) -> Unit {
    override fun invoke(sendContent: SendMessageItem, replyContent: ReplyMessageItem) {}
}
