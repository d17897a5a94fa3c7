package app.base

import android.content.Context
import app.util.AppContextProvider

/** The application context, for code that has none of its own. */
object AppGlobals {
    @JvmStatic
    val appContext: Context
        get() = AppContextProvider.getContext()
}
