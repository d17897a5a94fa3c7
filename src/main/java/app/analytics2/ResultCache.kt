/*
 * Holds a nullable insertion-ordered map that stays null until something assigns it.
 */
package app.analytics2

import java.util.LinkedHashMap

class ResultCache {
    var cache: LinkedHashMap<Any, Any>? = null

    companion object {
        private val lock = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResultCache()
        }
    }
}
