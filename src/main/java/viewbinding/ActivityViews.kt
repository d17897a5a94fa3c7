package viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The views of an activity's content. */
object ActivityViews {
    /** The root view of the layout the activity set as its content. */
    @JvmStatic
    fun contentView(activity: Activity): View =
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
}
