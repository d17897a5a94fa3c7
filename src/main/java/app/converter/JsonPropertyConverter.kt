/*
 * Stores two kinds of greenDAO entity properties as JSON text. With type 1 an AiTestResult becomes
 * a JSON object, and with any other type a list of strings becomes a JSON array; the reverse
 * methods rebuild them. The type given to the constructor decides both directions, so each
 * instance serves one property kind. The companion also holds a doubling routine for 16-byte
 * blocks and argument and state checks that throw standard exceptions.
 */
package app.converter

import app.chat.model.AiHealthTestResultItem
import app.chat.model.AiTestResult
import app.chat.model.HealthTestAdvice
import app.chat.model.RiskLevel
import org.greenrobot.greendao.converter.PropertyConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonPropertyConverter(val type: Int) : PropertyConverter<Any?, Any?> {
    /**
     * Every type other than 1, including 0, is treated as a string list, and a value of the wrong
     * class throws ClassCastException at the cast.
     */
    override fun convertToDatabaseValue(value: Any?): Any? {
        return when (type) {
            1 -> toJson(value as AiTestResult?)
            else -> listToJson(value as List<String?>?)
        }
    }

    override fun convertToEntityProperty(databaseValue: Any?): Any? {
        return when (type) {
            1 -> fromJson(databaseValue as String?)
            else -> jsonToList(databaseValue as String?)
        }
    }

    fun listToJson(value: List<String?>?): String? {
        if (value == null) return null
        // A null list maps to a null column and back, while an empty list is stored as "[]".
        return JSONArray().apply { value.forEach { put(it) } }.toString()
    }

    fun jsonToList(valueString: String?): List<String?>? {
        if (valueString == null) return null
        return try {
            val jsonArray = JSONArray(valueString)
            // optString turns non-string elements into text, so [1,"a"] is read back as ["1","a"].
            List(jsonArray.length()) { jsonArray.optString(it) }
        } catch (e: JSONException) {
            // Malformed text is logged and yields null, whereas fromJson rethrows on bad input.
            e.printStackTrace()
            null
        }
    }

    companion object {
        @JvmStatic
        fun toJson(result: AiTestResult?): String? {
            if (result == null) return null
            // The short keys "ai", "as" and "ave" are the stored format, and fromJson reads the
            // same keys, so both sides must change together.
            return JSONObject().apply {
                put("id", result.id)
                put("title", result.title)
                put("level", result.level.code)
                
                val answersArray = JSONArray()
                result.answers.forEach { answer ->
                    answersArray.put(JSONObject().apply {
                        put("name", answer.questionName)
                        put("index", answer.index)
                        put("answer", answer.answerName)
                        put("ai", answer.answerIndex)
                        put("as", answer.answerScore)
                    })
                }
                put("answers", answersArray)

                val adviceArray = JSONArray()
                result.advice.forEach { item ->
                    adviceArray.put(JSONObject().apply {
                        put("title", item.title)
                        put("ave", item.content)
                    })
                }
                put("advice", adviceArray)
            }.toString()
        }

        @JvmStatic
        fun fromJson(jsonString: String?): AiTestResult? {
            if (jsonString == null) return null
            // A missing key or a value of the wrong type raises JSONException, which is rethrown
            // unchecked, so a damaged row makes the load fail instead of returning null.
            return try {
                val json = JSONObject(jsonString)
                val result = AiTestResult(
                    id = json.getString("id"),
                    answers = with(json.getJSONArray("answers")) {
                        MutableList(length()) { i ->
                            val obj = getJSONObject(i)
                            AiHealthTestResultItem(
                                index = obj.getInt("index"), 
                                answerIndex = obj.getInt("ai"), 
                                answerScore = obj.getInt("as"),
                                questionName = obj.getString("name"),
                                answerName = obj.getString("answer")
                            )
                        }
                    }
                )
                // Only 11 and 22 map to LOW and MEDIUM; any other stored number, including an
                // unknown code, becomes HIGH.
                result.level = when (json.getInt("level")) {
                    11 -> RiskLevel.LOW
                    22 -> RiskLevel.MEDIUM
                    else -> RiskLevel.HIGH
                }
                result.title = json.getString("title")
                result.advice = with(json.getJSONArray("advice")) {
                    java.util.HashSet<String>().let { seen ->
                        List(length()) { i ->
                            val obj = getJSONObject(i)
                            obj.getString("title") to obj.getString("ave")
                        }.filter { seen.add(it.first + "\u0001" + it.second) } // 标题+内容去重
                            .map { (title, content) -> HealthTestAdvice(title, content) }
                    }
                }
                result
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        // Doubles a 16-byte block: shift left by one bit, reducing with 0x87.
        @JvmStatic
        fun gfDouble(ff: ByteArray): ByteArray {
            require(ff.size == 16) { "value must be a block." }

            val result = ByteArray(16)
            for (i in 0..<16) {
                // Each byte keeps its low seven bits shifted up, and the next line adds the top
                // bit of the following byte, so bits move toward index 0.
                result[i] = (ff[i].toInt() shl 1 and 0xFE).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or (ff[i + 1].toInt() shr 7 and 0x01)).toByte()
                }
            }

            val lastValue = result[15].toInt()
            val ffLast = ff[0].toInt()
            // ff[0].toInt() sign-extends, so shr 7 gives -1 when its top bit is set and 0
            // otherwise, and masking with 0x87 gives either the reduction byte or nothing. For
            // example, 0x80 followed by fifteen zero bytes doubles to fifteen zero bytes followed
            // by 0x87.
            val newValue = lastValue xor (ffLast shr 7 and 0x87)
            result[15] = newValue.toByte()

            return result
        }

        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                // A null message becomes the text "null", because toString is called on the
                // nullable value.
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indices run from 0 up to size minus one, so with size 0 every index is
            // rejected.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException()
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            if (value == null) {
                // A null value raises IllegalStateException here, not NullPointerException.
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String?) {
            if (value == null) {
                throw IllegalStateException(message.toString())
            }
        }
    }
}
