package app.viewfactory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Makes the content view of a screen from its layout. */
interface ViewFactory {
    fun createView(inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View
}
