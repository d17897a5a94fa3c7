package app.settings

import android.view.View

/** The info button of Home's summary, which Home hides: a tap on it does nothing more. */
class InfoClickAction : View.OnClickListener {
    override fun onClick(view: View) {}
}
