package viewbind

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/** Finds a view by id in a fragment's view (null before it has one). */
object FragmentViewFinder : (Any, Int) -> View? {
    override fun invoke(owner: Any, id: Int): View? = (owner as Fragment).view?.findViewById(id)
}

/** Finds a view by id in an activity's window. */
object ActivityViewFinder : (Any, Int) -> View? {
    override fun invoke(owner: Any, id: Int): View? = (owner as Activity).findViewById(id)
}
