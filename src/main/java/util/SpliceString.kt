package util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * [text] as the title of an advice card: the label, the part before [labelIndex], is set in bold;
 * with [labelIndex] outside the text it is returned as it is.
 */
fun spliceString(text: String, labelIndex: Int): CharSequence {
    if (labelIndex <= 0 || labelIndex > text.length) return text
    return SpannableString(text).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, labelIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
