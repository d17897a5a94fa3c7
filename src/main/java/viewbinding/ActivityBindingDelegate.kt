package viewbinding

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * An activity's view binding, made by [factory] from the activity on first read (after its content
 * view is set) and kept.
 */
class ActivityBindingDelegate<A : Activity, T>(private val factory: (A) -> T) : ReadOnlyProperty<A, T> {
    private var binding: T? = null

    override fun getValue(thisRef: A, property: KProperty<*>): T {
        return binding ?: factory(thisRef).also { binding = it }
    }
}
