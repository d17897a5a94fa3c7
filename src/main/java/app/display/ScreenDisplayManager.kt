package app.display

import android.content.Context
import android.widget.FrameLayout
import app.base.ScreenHolder
import java.lang.ref.WeakReference

/**
 * Keeps the screen that shows the main tabs and their container (MainFragment attaches them in its
 * setup) and the context of the screen that resumed last.
 */
class ScreenDisplayManager private constructor() {
    var activity: WeakReference<ScreenHolder>? = null
        private set
    var container: WeakReference<FrameLayout>? = null
        private set
    var resumedContext: WeakReference<Context>? = null
        private set

    fun attach(activity: ScreenHolder, container: FrameLayout) {
        this.activity = WeakReference(activity)
        this.container = WeakReference(container)
    }

    fun resume(context: Context) {
        resumedContext = WeakReference(context)
    }

    companion object {
        @JvmStatic
        val instance: ScreenDisplayManager by lazy { ScreenDisplayManager() }
    }
}
