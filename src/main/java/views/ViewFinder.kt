package views

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Finds the views that hand-written view bindings bind: a view by id under a root (searching the
 * root's children, not the root itself), or an activity's content root.
 */
object ViewFinder {

    /** The view with [id] under [view], or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View): T? {
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            val found = view.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun <T : View> requireChild(id: Int, view: View): T? = findChildViewById(id, view)

    @JvmStatic
    fun <T : View> findChild(id: Int, view: View): T? = findChildViewById(id, view)

    @JvmStatic
    fun <T : View> findView(id: Int, view: View): T? = findChildViewById(id, view)

    @JvmStatic
    fun <T : View> findById(id: Int, view: View): T? = findChildViewById(id, view)

    @JvmStatic
    fun <T : View> findChildView(id: Int, view: View): T? = findChildViewById(id, view)

    @JvmStatic
    fun <T : View> find(id: Int, view: View): T? = findChildViewById(id, view)

    /** The first view of the activity's content, the root of its layout. */
    @JvmStatic
    fun findRootView(activity: Activity): View =
        (activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    @JvmStatic
    fun find(activity: Activity): View = findRootView(activity)
}
