package app.measure

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/** The view binding [T] of this activity's content, bound on first use. */
inline fun <reified T : ViewBinding> ComponentActivity.activityBindings(): Lazy<T> = lazy {
    val root = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    T::class.java.getMethod("bind", View::class.java).invoke(null, root) as T
}
