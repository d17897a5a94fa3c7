/*
 * Orders sent messages by sendTime, earliest first, through compareValues.
 */
package ai.chat.model

import app.chat.model.SendMessageItem

class SendContentComparator : Comparator<SendMessageItem> {
    override fun compare(p1: SendMessageItem, p2: SendMessageItem): Int {
        return compareValues(p1.sendTime, p2.sendTime)
    }
}
