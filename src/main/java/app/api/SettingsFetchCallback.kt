/*
 * Holds static helpers for replacing a span, bounded BigDecimal parsing, adding and rounding
 * packed float pairs, and caching an app code, plus a task continuation that logs failed settings
 * fetches. The helpers share no state except the two companion fields, which initCachedCode fills
 * only while they are still null.
 */
package app.api

import android.text.SpannableStringBuilder
import android.util.Log
import app.base.BaseApplication
import app.util.AppCodeProvider
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.math.BigDecimal

class SettingsFetchCallback : Continuation<Any, Void?> {
    public companion object {
        @JvmStatic
        public fun applySpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only an earlier span of the same class with exactly this range and flag value 33 is
            // removed, so applying a style to one range again does not stack copies; spans with
            // other ranges or flags stay.
            val existingSpans = builder.getSpans(start, end, span::class.java)
            for (i in existingSpans.indices) {
                val currentSpan = existingSpans[i]
                if (builder.getSpanStart(currentSpan) == start && builder.getSpanEnd(currentSpan) == end && builder.getSpanFlags(currentSpan) == 33) {
                    builder.removeSpan(currentSpan)
                }
            }

            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        public fun checkNumberLength(s: String) {
            val NUMBER_LENGTH_LIMIT = 10000
            if (s.length > NUMBER_LENGTH_LIMIT) {
                // Reaching here means the length is over 10000, so taking the first 30 characters
                // cannot go out of range.
                val sb = "Number string too large: ${s.substring(0, 30)}..."
                throw NumberFormatException(sb)
            }
        }

        @JvmStatic
        public fun initCachedCode(b: BaseApplication) {
            if (appPackage == null) appPackage = "com.example.app"
            val c = AppCodeProvider.getCode(b)
            // getCode runs on every call, but only the first result is kept while cachedCode is
            // null.
            if (cachedCode == null) cachedCode = c.toString()
        }

        @JvmStatic
        public fun parseBigDecimal(s: String): BigDecimal {
            val MAX_ABS_SCALE = 10000
            // The length check runs before the BigDecimal constructor; the scale check after it
            // rejects, for example, "1E-10000" (scale 10000) and "1E+10000" (scale -10000).
            checkNumberLength(s)
            val result = BigDecimal(s)
            if (java.lang.Math.abs(result.scale().toLong()) >= MAX_ABS_SCALE) {
                val sb = "Number has unsupported scale: $s"
                throw NumberFormatException(sb)
            }
            return result
        }

        // The first value packs two floats as raw bits; the second packs two int offsets.
        @JvmStatic
        public fun addFloatPairs(l1: Long, l2: Long): Long {
            val f1 = (l1 shr 32).toInt()
            val f2 = (l2 shr 32).toInt()
            // f2 is added as an int widened to float: if the high half of l1 holds the bits of
            // 1.5f and the high half of l2 is 2, the result's high half holds the bits of 3.5f.
            val resultF = Float.fromBits(f1) + f2

            val l1Low = (l1 and 0xffffffffL).toInt()
            val l2Low = (l2 and 0xffffffffL).toInt()
            val resultFLow = Float.fromBits(l1Low) + l2Low

            val resultBits = java.lang.Float.floatToRawIntBits(resultF)
            val resultBitsLow = java.lang.Float.floatToRawIntBits(resultFLow)
            // Masking the low half keeps its sign extension from overwriting the high half.
            return ((resultBits.toLong() shl 32) or (resultBitsLow.toLong() and 0xffffffffL))
        }

        @JvmStatic
        public fun roundFloatPairs(l: Long): Long {
            val f1 = (l shr 32).toInt()
            val f2 = (l and 0xffffffffL).toInt()
            // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2.
            val r1 = java.lang.Math.round(Float.fromBits(f1))
            val r2 = java.lang.Math.round(Float.fromBits(f2))
            // Without the mask a negative r2 such as -1 would set every bit of the high half.
            return ((r1.toLong() shl 32) or (r2.toLong() and 0xffffffffL))
        }

        @JvmField
        var appPackage: String? = null

        @JvmField
        var cachedCode: String? = null
    }

    override fun then(task: Task<Any>): Void? {
        // A successful task is ignored; a failure is logged with its exception, and null is
        // returned either way.
        if (!task.isSuccessful) {
            val tag = "FirebaseCrashlytics"
            val msg = "Error fetching settings."
            Log.e(tag, msg, task.exception)
        }
        return null
    }
}
