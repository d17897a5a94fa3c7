// Stand-in for Tink's enum/proto converters (hash types, output-prefix variants, big integers) that the
// merged bridge/*KeyBridge classes call.
package bridge

import com.google.crypto.tink.shaded.protobuf.h_2
import java.math.BigInteger

object ProtoConverters {
    /** Maps a value to its proto number (c) and back (b): numbered in the order first seen. */
    class EnumConverter {
        private val values = ArrayList<Any?>()

        fun c(value: Any?): Int {
            val i = values.indexOf(value)
            if (i >= 0) return i
            values.add(value)
            return values.size - 1
        }

        fun b(number: Int): Any? = values.getOrNull(number)
    }

    @JvmField
    val HASH_TYPES = EnumConverter()

    @JvmField
    val VARIANTS = EnumConverter()

    @JvmStatic
    fun encodeBigInteger(value: BigInteger): h_2 {
        val bytes = value.toByteArray()
        return h_2.d(0, bytes.size, bytes)
    }
}
