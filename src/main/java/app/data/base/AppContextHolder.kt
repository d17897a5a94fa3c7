package app.data.base

import android.annotation.SuppressLint
import android.content.Context

/** The application context that the preference stores read and write through; App sets it. */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    var appContext: Context? = null
}
