/*
 * Chat list item that subclasses describe by id, text, state and view type.
 */
package app.chat.model

abstract class ChatMessageItem : AiChatItem() {
    abstract fun getId(): String
    abstract fun getMessage(): String
    abstract fun getState(): Int
    abstract fun getViewType(): Int
}
