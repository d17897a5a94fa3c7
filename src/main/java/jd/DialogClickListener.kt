package jd

import android.view.View
import app.dialog2.FeedbackDialog

/** The photo source sheet's second option: reports the tapped view to onSelect, then closes. */
class DialogClickListener(private val dialog: FeedbackDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.onSelect.invoke(v)
        dialog.dismiss()
    }
}
