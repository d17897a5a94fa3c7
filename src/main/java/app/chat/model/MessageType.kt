package app.chat.model

/** How the AI doctor chat opens: a new chat, a chat on a topic, or a chat from the history. */
enum class MessageType {
    TYPE_DEFAULT,
    TYPE_TITLE,
    TYPE_HISTORY
}
