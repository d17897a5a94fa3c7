package setup

import android.app.Activity
import android.view.WindowManager

object ActivitySetup {
    /** Lets the page resize above the soft keyboard, so the text field and submit stay in view. */
    fun init(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
