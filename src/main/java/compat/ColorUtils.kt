/*
 * Static wrappers over ContextCompat, callable from Java, that resolve a colour or a colour state
 * list resource with the given context's theme.
 */
package compat

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** Colour resources resolved for the context's theme. */
object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)
}
