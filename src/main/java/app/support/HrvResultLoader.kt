package app.support

import android.content.Context
import app.alarm.Documentation

/**
 * Loads the texts of a heart-rate result's analysis by level (brief description, analysis,
 * suggestion). The first commit ships no such texts (nothing builds a Documentation), so the
 * documentation it gives has empty lists and the result screen shows no analysis lines.
 */
object HrvResultLoader {

    class Loader {
        fun getResult(context: Context): Documentation =
            Documentation("", arrayListOf(), arrayListOf(), arrayListOf())
    }

    @JvmField
    val holder: ThreadLocal<Loader> = ThreadLocal.withInitial { Loader() }
}
