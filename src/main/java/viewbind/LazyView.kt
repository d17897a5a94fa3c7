package viewbind

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A view property found through [initializer] on first read that finds one, then kept. */
class LazyView<V : View?>(private val initializer: (Any, KProperty<*>) -> View?) : ReadOnlyProperty<Any, V> {
    private var value: View? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): V {
        if (value == null) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
