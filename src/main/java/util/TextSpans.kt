package util

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/**
 * Drops the <b> and </b> tags of the text and gives what stood between each pair the colour, the
 * font (when there is one) and the text style ([Typeface.BOLD] and the like; other values add no
 * style).
 */
fun CharSequence.applyBoldSpans(color: Int, typeface: Typeface?, style: Int): CharSequence {
    val source = toString()
    val ranges = ArrayList<IntArray>()
    val plain = StringBuilder()
    var index = 0
    while (index < source.length) {
        val open = source.indexOf("<b>", index)
        if (open < 0) break
        val close = source.indexOf("</b>", open + 3)
        if (close < 0) break
        plain.append(source, index, open)
        val start = plain.length
        plain.append(source, open + 3, close)
        ranges.add(intArrayOf(start, plain.length))
        index = close + 4
    }
    plain.append(source, index, source.length)
    val spannable = SpannableString(plain)
    for (range in ranges) {
        spannable.setSpan(ForegroundColorSpan(color), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (style in Typeface.BOLD..Typeface.BOLD_ITALIC) {
            spannable.setSpan(StyleSpan(style), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (typeface != null && Build.VERSION.SDK_INT >= 28) {
            spannable.setSpan(TypefaceSpan(typeface), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannable
}
