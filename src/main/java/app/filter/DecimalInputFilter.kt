/*
 * Android input filter that accepts an edit only when the resulting text fits integerDigits before
 * the dot and decimalDigits after it; otherwise it returns an empty replacement to reject the
 * edit.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class DecimalInputFilter(
    val decimalDigits: Int,
    val integerDigits: Int,
    val allowTrailingDot: Boolean
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (TextUtils.isEmpty(source)) return ""
        if ("." == source.toString() && !allowTrailingDot) return ""

        val destStr = dest.toString()
        val front = destStr.substring(0, dstart)
        val back = destStr.substring(dend)
        // Rebuilds the text as it would look after the edit; for example, dest "12.3" with "4"
        // inserted at 4 gives "12.34".
        val text = front + source + back

        if (text == ".") return ""

        var dotIdx = -1
        for ((i, ch) in text.withIndex()) {
            if (ch == '.') { dotIdx = i }
        }

        if (dotIdx >= 0) {
            val intPart = text.substring(0, dotIdx)
            val fracPart = text.substring(dotIdx)
            if (intPart.length > integerDigits) return ""
            // fracPart includes the dot, hence the minus one: with decimalDigits 2, ".234" has
            // length 4 and 3 > 2 rejects.
            if (fracPart.length - 1 > decimalDigits) return ""
        } else {
            if (text.length > integerDigits) return ""
        }

        return source
    }
}
