/*
 * Converts a chat's sent-message list to and from one text column. Each message becomes a JSON
 * object string inside one JSON array, and Parser reads each one back.
 */
package app.chat.db

import app.chat.model.SendMessageItem
import org.greenrobot.greendao.converter.PropertyConverter
import org.json.JSONArray
import org.json.JSONObject

/** Stores a chat's sent messages as a JSON array, with the keys [SendMessageItem.Parser] reads. */
class SendMessageConverter : PropertyConverter<List<SendMessageItem>, String> {

    override fun convertToEntityProperty(databaseValue: String?): List<SendMessageItem>? {
        if (databaseValue == null) return null
        val array = JSONArray(databaseValue)
        // Entries that fail to parse are dropped, so the list comes back shorter instead of
        // failing the load.
        return (0 until array.length()).mapNotNull { SendMessageItem.Parser.parse(array.getString(it)) }
    }

    override fun convertToDatabaseValue(entityProperty: List<SendMessageItem>?): String? {
        if (entityProperty == null) return null
        val array = JSONArray()
        for (item in entityProperty) {
            array.put(JSONObject().apply {
                put("message", item.message)
                put("sendTime", item.sendTime)
                // Short keys ssTime and qid must match the names that SendMessageItem.Parser
                // reads.
                put("ssTime", item.sendSuccessTime)
                put("qid", item.qaId)
                put("languageCode", item.languageCode)
                // The type's code is stored, not its name or ordinal. On load it is looked up by
                // code, so a code shared by two constants (103) comes back as the first one
                // declared.
                put("chatType", item.localChatType.code)
                put("contentType", item.contentType)
                put("contentId", item.contentId)
                // rmState is not a constructor property, so it is written here and restored
                // separately by the parser.
                put("rmState", item.rmState)
            }.toString())
        }
        return array.toString()
    }
}
