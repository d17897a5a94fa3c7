/*
 * Draws an image span whose drawable rests on the line bottom, raised by bottomPadding, and
 * reports font metrics that reserve that full height above the baseline.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

public class BottomAlignedImageSpan(drawable: Drawable, public val bottomPadding: Int) : ImageSpan(drawable, 0) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The save count lets restoreToCount in finally undo the translate even if draw throws.
        val i = canvas.save()
        try {
            // Sits the drawable on the line bottom, lifted by the padding.
            canvas.translate(x, (bottom - drawable.bounds.bottom - bottomPadding).toFloat())
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(i)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (null != fm) {
            // With bounds.bottom 40 and padding 4, ascent becomes -44 and descent 0, so all the
            // height sits above the baseline.
            fm.ascent = -bounds.bottom - bottomPadding
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        // The width is bounds.right, whether or not fm was given.
        return bounds.right
    }
}
