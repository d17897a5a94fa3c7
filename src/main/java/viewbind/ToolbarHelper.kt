package viewbind

import android.app.Activity
import androidx.appcompat.widget.Toolbar

object ToolbarHelper {
    /** The toolbar's navigation button goes back in the activity that shows it. */
    @JvmStatic
    fun setup(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? Activity)?.onBackPressed()
        }
    }
}
