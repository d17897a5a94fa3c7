package app.viewfactory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates the layout into the container without attaching it. */
class DefaultViewFactory : ViewFactory {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View =
        inflater.inflate(layoutId, container, false)
}
