package app.data.base

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Holds one set for the life of the process and gives it on every read. */
class SetHolder<T>(private val set: T) : ReadOnlyProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T = set
}
