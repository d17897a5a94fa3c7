package app.chat.model

/** The actions of the chat screen's menu, for analytics. */
enum class ChatAction {
    Rate,
    Faq,
    Export,
    Delete
}
