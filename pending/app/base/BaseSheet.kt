package app.base

import androidx.fragment.app.q_2

abstract class BaseSheet : SheetFragment() {
    var listener: AttachListener? = null

    interface AttachListener
    final override fun I(context: q_2) {
        super.I(context)
        // Set only when the context implements AttachListener; otherwise stays null.
        if (context is AttachListener) {
            this.listener = (context as AttachListener?)
        }
    }

    final override fun O() {
        F = true
    }
}
