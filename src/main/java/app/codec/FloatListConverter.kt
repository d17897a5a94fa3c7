/*
 * Maps a List<Float> to a comma-separated string column for greenDAO and back:
 * convertToDatabaseValue and convertToEntityProperty just forward to toDatabaseString and
 * parseFloatList. The listener callbacks do nothing. The companion holds static helpers that share
 * no state with the conversion. They build a three-entry initialization list from a header, run
 * argument, index and state checks that throw on failure, close a DataSource while ignoring
 * IOException, and escape a ByteString into printable text.
 */
package app.codec

import com.google.crypto.tink.shaded.protobuf.ByteString
import org.greenrobot.greendao.converter.PropertyConverter
import playback.PlaybackListener
import upstream.DataSource
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 浮点列表转字符串
 */
open class FloatListConverter : PlaybackListener, PropertyConverter<List<Float>?, String?> {

    companion object {

        // Header, then bytes 10-11 (little-endian sample count at 48 kHz) and a fixed pre-roll, both in nanoseconds
        @JvmStatic
        fun buildInitializationData(header: ByteArray): ArrayList<ByteArray> {
            // If bytes 10 and 11 are 0x38 and 0x01, the count is 0x0138 = 312 samples, and 312 *
            // 1000000000 / 48000 = 6500000 ns. Multiplying before dividing keeps precision, and
            // the Long literal keeps the product from overflowing. A header shorter than 12 bytes
            // throws.
            val preSkipNanos =
                (((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
            val list = ArrayList<ByteArray>(3)
            list.add(header)
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array())
            // 80000000 ns is 80 ms. The list order is header, pre-skip, then pre-roll, and each
            // number takes 8 bytes in native byte order.
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return list
        }

        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1, so a size of 0 rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkState(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNull(value: Any?) {
            if (value == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkStateNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun closeQuietly(source: DataSource?) {
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                    // ignored
                }
            }
        }

        // Escapes quotes, backslashes and control characters; other non-printable bytes become octal
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // The capacity equals the byte count, which is a lower bound because each escape takes
            // two to four characters.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.b(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable ASCII from 32 to 126 is copied as a single character.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toChar())
                        } else {
                            builder.append('\\')
                            // Writes three octal digits, with 48 as '0'. The masks keep only the
                            // low 8 bits, so -1 prints as \377 and 0 prints as \000.
                            builder.append((((b ushr 6) and 3) + 48).toChar())
                            builder.append((((b ushr 3) and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
    }

    override fun onStart() {}

    override fun onEnd() {}

    override fun convertToEntityProperty(databaseValue: String?): List<Float>? {
        return parseFloatList(databaseValue)
    }

    override fun convertToDatabaseValue(entityProperty: List<Float>?): String? {
        return toDatabaseString(entityProperty)
    }

    /**
     * Every value is followed by a comma, including the last: [1.5, 2.0] gives "1.5,2.0,", and an
     * empty list gives an empty string rather than null.
     */
    fun toDatabaseString(list: List<Float>?): String? {
        if (list == null) {
            return null
        }
        val sb = StringBuilder()
        for (value in list) {
            sb.append(value).append(",")
        }
        return sb.toString()
    }

    /**
     * Null or empty input yields null, so an empty list stored as an empty string reads back as
     * null. Tokens that are not floats are dropped, including the empty one after the trailing
     * comma: "1.5,2.0," gives [1.5, 2.0].
     */
    fun parseFloatList(s: String?): List<Float>? {
        if (s.isNullOrEmpty()) {
            return null
        }
        return s.split(",").mapNotNull {
            try {
                it.toFloatOrNull()
            } catch (e: NumberFormatException) {
                null
            }
        }
    }
}
