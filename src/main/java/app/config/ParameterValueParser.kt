/*
 * Parses a JSON object into a W_2.a_2 builder: parameterKey, templateVersion, parameterValue and a
 * nested rolloutVariant object each fill their own builder field, and the builder's a() produces
 * the result. Only the nested object checks its required properties here; outer keys that never
 * appear just leave their fields unset. The static helpers build messages from their arguments.
 */
package app.config

import H9.p_2
import S8.b_2
import android.util.JsonReader
import bc.W_2
import bc.X_2
import com.inmobi.media.xi
import java.io.IOException
import kotlin.jvm.internal.Intrinsics

class ParameterValueParser : p_2.a_2, cc.a_2.a_3<Any> {

    companion object {
        @JvmStatic
        public fun buildKeyMessage(count: Int, path: String, key: String, index: String, value: String): StringBuilder {
            // Appends in the order path, key, index, count, value, which differs from the
            // parameter order.
            return StringBuilder(path).append(key).append(index).append(count).append(value)
        }

        @JvmStatic
        public fun buildVariantMessage(path: String?, description: String, key: String, index: xi, value: String): StringBuilder {
            // Throws if path is null, using description as the expression text; the result is key,
            // index and value only.
            Intrinsics.checkNotNullExpressionValue(path, description)
            return StringBuilder(key).append(index).append(value)
        }
    }

    @Throws(IOException::class)
    override fun b(reader: JsonReader): Any {
        val _objectBuilder = W_2.a_2()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            // Each key writes its own builder field, so order does not matter and a repeated key
            // keeps the last value; unknown keys are skipped.
            when (key) {
                "parameterKey" -> {
                    val parameterKey = reader.nextString() ?: throw NullPointerException("Null parameterKey")
                    _objectBuilder.b = parameterKey
                }
                "templateVersion" -> _objectBuilder.d = reader.nextLong()
                "rolloutVariant" -> {
                    // The nested object is read fully, from beginObject to endObject, before the
                    // outer loop moves on.
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        val rolloutKey = reader.nextName()
                        when (rolloutKey) {
                            "variantId" -> variantId = reader.nextString() ?: throw NullPointerException("Null variantId")
                            "rolloutId" -> rolloutId = reader.nextString() ?: throw NullPointerException("Null rolloutId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    // Both missing give "Missing required properties: rolloutId variantId"; if one
                    // is missing, only that one is listed.
                    var missing = if (rolloutId == null) " rolloutId" else ""
                    if (variantId == null) {
                        missing = missing + " variantId"
                    }
                    if (missing.isNotEmpty()) {
                        throw IllegalStateException("Missing required properties:$missing")
                    }
                    _objectBuilder.a = X_2(rolloutId, variantId)
                }
                "parameterValue" -> {
                    val parameterValue = reader.nextString() ?: throw NullPointerException("Null parameterValue")
                    _objectBuilder.c = parameterValue
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return _objectBuilder.a()
    }

    override fun invoke(o: Any) {
        (o as b_2).javaClass
    }
}
