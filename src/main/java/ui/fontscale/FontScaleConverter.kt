/*
 * Converts between sp and dp through two parallel lookup tables, interpolating linearly between
 * neighbouring entries. Both directions share Interpolator and only swap which table is searched
 * and which is read, so each table must be sorted ascending for binarySearch to work. Equality and
 * hashing use the tables' contents, so converters built separately from equal arrays compare equal
 * and hash alike.
 */
package ui.fontscale

import java.util.Arrays

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) : SpDpConverter {

    init {
        // Equal, nonzero lengths ensure that every index found in one table also exists in the
        // other.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false
        return fromSpValues contentEquals other.fromSpValues &&
                toDpValues contentEquals other.toDpValues
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) +
                '}'
    }

    object Interpolator {
        fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float {
            // The lookup uses the magnitude and then reapplies the sign, so -11 maps to the
            // negative of what 11 maps to.
            val absValue = Math.abs(value)
            val scale = Math.signum(value)

            val index = from.binarySearch(absValue)
            return if (index >= 0) {
                scale * to[index]
            } else {
                // With from [8, 10, 12] and to [8, 12, 16], searching 11 returns -3, so
                // insertionPoint is 2, the index of the first larger entry.
                val insertionPoint = -(index + 1)
                // Above the last entry, 20 gives 16 / 12 * 20 ≈ 26.7; value still carries its sign
                // here, so scale is not applied.
                if (insertionPoint - 1 >= from.size - 1) {
                    // Beyond the table: extrapolate linearly from the last entry
                    val lastFrom = from.last()
                    val lastTo = to.last()
                    if (lastFrom == 0f) 0f else lastTo / lastFrom * value
                } else if (insertionPoint - 1 == -1) {
                    val x0 = 0f
                    val x1 = from[insertionPoint]
                    val y0 = 0f
                    val y1 = to[insertionPoint]

                    val progress = if (x0 == x1) {
                        0f
                    } else {
                        (absValue - x0) / (x1 - x0)
                    }.coerceIn(0f, 1f)

                    scale * (progress * (y1 - y0) + y0)
                } else {
                    // In the example table, 11 lies between entries 10→12 and 12→16, giving
                    // progress 0.5 and a result of 14.
                    val x0 = from[insertionPoint - 1]
                    val x1 = from[insertionPoint]
                    val y0 = to[insertionPoint - 1]
                    val y1 = to[insertionPoint]

                    // When two neighbouring entries are equal, progress is set to 0 to avoid
                    // dividing by zero, and coerceIn keeps it within the segment.
                    val progress = if (x0 == x1) {
                        0f
                    } else {
                        (absValue - x0) / (x1 - x0)
                    }.coerceIn(0f, 1f)

                    scale * (progress * (y1 - y0) + y0)
                }
            }
        }
    }
}
