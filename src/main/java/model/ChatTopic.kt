package model

/**
 * A topic that a chat is opened on: the data string that the chat screen is started with, as
 * given (its text is the chat's first question).
 */
data class ChatTopic(val text: String) {
    companion object {
        @JvmStatic
        fun parse(data: String): ChatTopic = ChatTopic(data)
    }
}
