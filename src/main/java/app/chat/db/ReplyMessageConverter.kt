/*
 * Converts a chat's reply list to and from one text column. Each reply becomes its own JSON object
 * string, and these strings are the elements of one JSON array.
 */
package app.chat.db

import app.chat.model.ReplyMessageItem
import org.greenrobot.greendao.converter.PropertyConverter
import org.json.JSONArray
import org.json.JSONObject

/** Stores a chat's replies as a JSON array, with the keys [ReplyMessageItem.Parser] reads. */
class ReplyMessageConverter : PropertyConverter<List<ReplyMessageItem>, String> {

    override fun convertToEntityProperty(databaseValue: String?): List<ReplyMessageItem>? {
        // Null stays null in both directions.
        if (databaseValue == null) return null
        val array = JSONArray(databaseValue)
        // Entries the parser cannot read are dropped by mapNotNull, so a damaged entry shortens
        // the list. Malformed outer JSON still throws from JSONArray.
        return (0 until array.length()).mapNotNull { ReplyMessageItem.Parser.parse(array.getString(it)) }
    }

    override fun convertToDatabaseValue(entityProperty: List<ReplyMessageItem>?): String? {
        if (entityProperty == null) return null
        val array = JSONArray()
        for (item in entityProperty) {
            // isNeedMessageAnnotation and payload are not written, so they come back as false and
            // null.
            array.put(JSONObject().apply {
                put("state", item.state)
                put("message", item.message)
                put("time", item.time)
                put("isSend", item.isSend)
                put("qaId", item.qaId)
                put("languageCode", item.languageCode)
                put("doctorName", item.doctorName)
                // The content type goes under the short key mst. The parser reads it back as 31
                // when the key is absent.
                put("mst", item.messageContentType)
            }.toString())
        }
        return array.toString()
    }
}
