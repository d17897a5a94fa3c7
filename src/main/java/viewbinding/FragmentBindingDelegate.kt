package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made by [factory] from the fragment on first read while it has a
 * view, and made again once the fragment has a new view.
 */
class FragmentBindingDelegate<F : Fragment, T>(private val factory: (F) -> T) : ReadOnlyProperty<F, T> {
    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        val view = thisRef.view
        val current = binding
        if (current != null && view === boundView) return current
        return factory(thisRef).also {
            binding = it
            boundView = view
        }
    }
}
