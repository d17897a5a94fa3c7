package Pg

import android.content.Context
import androidx.core.content.ContextCompat

object BindingFactory {

    /** The stroke colour of a stage bar's marker: white, drawn over the coloured stages. */
    @JvmStatic
    fun resolveMarkerColor(context: Context): Int = ContextCompat.getColor(context, android.R.color.white)
}
