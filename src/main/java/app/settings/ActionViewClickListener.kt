package app.settings

import android.view.View

/** The main screen's action bubble: takes the taps on it so they don't reach the views below. */
class ActionViewClickListener : View.OnClickListener {
    override fun onClick(view: View) {}
}
