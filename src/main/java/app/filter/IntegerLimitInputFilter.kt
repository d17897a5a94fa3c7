/*
 * Input filter that rejects an edit by returning an empty replacement when the resulting text's
 * integer part exceeds maxLength or its fraction has more than one digit.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class IntegerLimitInputFilter(val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        if (TextUtils.isEmpty(source)) return ""

        val destStr = dest.toString()
        val front = destStr.substring(0, dstart)
        val back = destStr.substring(dend)
        // Merges the existing text with the inserted source so the limits are checked on the final
        // string.
        val result = front + source + back

        if (result == ".") return ""

        var decimalIndex = -1
        for ((index, ch) in result.withIndex()) {
            if (ch == '.') { decimalIndex = index }
        }

        if (decimalIndex >= 0) {
            val integerPart = result.substring(0, decimalIndex)
            val fractionPart = result.substring(decimalIndex)
            if (integerPart.length > maxLength) return ""
            // fractionPart keeps the dot, so "5.25" gives ".25", and 3 minus 1 is 2 > 1, which
            // rejects.
            if (fractionPart.length - 1 > 1) return ""
        } else {
            if (result.length > maxLength) return ""
        }

        return source
    }
}
