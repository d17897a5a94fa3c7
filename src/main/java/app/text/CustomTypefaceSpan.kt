/*
 * Applies one fixed Typeface both when measuring and when drawing, so text width and rendering
 * agree; the family name passed up is null.
 */
package app.text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

public class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan(null as String?) {

    override fun updateDrawState(ds: TextPaint) {
        ds.setTypeface(typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.setTypeface(typeface)
    }
}
