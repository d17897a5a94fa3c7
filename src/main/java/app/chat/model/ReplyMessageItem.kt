/*
 * A reply in the AI doctor chat. Its row type follows the message content type, and Parser
 * rebuilds it from the JSON that ReplyMessageConverter writes.
 */
package app.chat.model

import org.json.JSONObject

data class ReplyMessageItem(
    @JvmField var state: Int,
    @JvmField var message: String,
    var time: Long,
    var isSend: Boolean,
    val qaId: Long,
    @JvmField var languageCode: String,
    val doctorName: String,
    val messageContentType: Int,
    var isNeedMessageAnnotation: Boolean = false
) : ChatMessageItem() {

    /**
     * Content types 41, 42 and 43 pick the health check, health test and completed test rows. Any
     * other value, including the parser's default 31, is a plain message.
     */
    override fun getType() = when (messageContentType) {
        41 -> ChatItemType.CHAT_MESSAGE_HEALTH_CHECK
        42 -> ChatItemType.CHAT_MESSAGE_HEALTH_TEST
        43 -> ChatItemType.CHAT_MESSAGE_HEALTH_TEST_COMPLETED
        else -> ChatItemType.CHAT_MESSAGE
    }

    /**
     * Outside the constructor, so copy, equals and the stored JSON leave it out; after a load it
     * is null.
     */
    var payload: Any? = null

    override fun getMessage(): String {
        return message
    }

    override fun getId(): String {
        return qaId.toString()
    }

    override fun getState(): Int {
        return state
    }

    /**
     * Fixed at 3, while SendMessageItem returns 2.
     */
    override fun getViewType(): Int {
        return 3
    }

    object Parser {
        /**
         * Bad JSON or a missing required key gives null instead of throwing. A missing
         * languageCode becomes an empty string.
         */
        fun parse(jsonString: String) = try {
            val json = JSONObject(jsonString)
            ReplyMessageItem(
                state = json.getInt("state"),
                message = json.getString("message"),
                time = json.getLong("time"),
                isSend = json.getBoolean("isSend"),
                qaId = json.getLong("qaId"),
                languageCode = json.optString("languageCode"),
                doctorName = json.getString("doctorName"),
                messageContentType = json.optInt("mst", 31)
            )
        } catch (e: Exception) {
            null
        }
    }
}
