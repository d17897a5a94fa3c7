/*
 * Sheet fragment base that keeps the host context as listener when it implements the empty
 * AttachListener interface; otherwise listener stays null.
 */
package app.base

import android.content.Context

abstract class BaseSheet : SheetFragment() {
    var listener: AttachListener? = null

    interface AttachListener
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AttachListener) {
            this.listener = (context as AttachListener?)
        }
    }

    final override fun onDetach() {
        super.onDetach()
    }
}
