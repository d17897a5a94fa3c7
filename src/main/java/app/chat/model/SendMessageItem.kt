/*
 * A message the user sent in the AI chat. It carries its own row type, and Parser rebuilds it from
 * the JSON that SendMessageConverter writes.
 */
package app.chat.model

import org.json.JSONObject

data class SendMessageItem(
    @JvmField val message: String,
    val sendTime: Long,
    var sendSuccessTime: Long,
    val qaId: Long,
    @JvmField var languageCode: String,
    val localChatType: ChatItemType,
    val contentType: Int,
    val contentId: String
) : ChatMessageItem() {

    /**
     * Declared outside the constructor, so copy and equals ignore it. It is -1 until set, and
     * getState returns it.
     */
    var rmState: Int = -1

    override fun getType() = localChatType

    override fun getMessage(): String {
        return message
    }

    override fun getId(): String {
        return qaId.toString()
    }

    override fun getState(): Int {
        return rmState
    }

    override fun getViewType(): Int {
        return 2
    }

    fun setLanguageCode(languageCode: String) {
        this.languageCode = languageCode
    }

    object Parser {
        fun parse(jsonString: String) = try {
            JSONObject(jsonString).run {
                // chatType defaults to 103 when missing. A code that no constant has makes first()
                // throw, and the catch turns that into null. A missing languageCode becomes an
                // empty string.
                SendMessageItem(
                    message = getString("message"),
                    sendTime = getLong("sendTime"),
                    sendSuccessTime = getLong("ssTime"),
                    qaId = getLong("qid"),
                    languageCode = optString("languageCode", ""),
                    localChatType = ChatItemType.values().first { it.code == optInt("chatType", 103) },
                    contentType = getInt("contentType"),
                    contentId = getString("contentId")
                ).apply { rmState = getInt("rmState") }
            }
        } catch (e: Exception) {
            // Unlike ReplyMessageItem's parser, the failure is printed before null is returned.
            e.printStackTrace()
            null
        }
    }
}
