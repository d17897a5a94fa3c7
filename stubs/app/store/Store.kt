// Stand-in for Ktor's attribute map (io.ktor.util.Attributes, not in this build): values by key, as the merged
// app.ui.actions.ActionDispatcher stores installed plugins in it.
package app.store

import java.util.concurrent.ConcurrentHashMap

class Store {
    private val values = ConcurrentHashMap<Any, Any>()

    fun put(key: Any, value: Any) {
        values[key] = value
    }

    operator fun get(key: Any): Any? = values[key]

    fun computeIfAbsent(key: Any, block: () -> Any): Any = values.getOrPut(key, block)
}
