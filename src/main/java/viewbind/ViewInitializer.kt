package viewbind

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Looks up the view of a property: the view whose id has the property's name (a property
 * `toolbar` binds R.id.toolbar), through [finder]. Null when there is no such id or view.
 */
class ViewInitializer(private val finder: (Any, Int) -> View?) : (Any, KProperty<*>) -> View? {
    override fun invoke(owner: Any, property: KProperty<*>): View? {
        val context: Context = when (owner) {
            is Fragment -> owner.context
            is Activity -> owner
            is View -> owner.context
            else -> null
        } ?: return null
        val id = context.resources.getIdentifier(property.name, "id", context.packageName)
        return if (id == 0) null else finder(owner, id)
    }
}
