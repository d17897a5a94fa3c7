/*
 * Passes the clicked view to the dialog's onSelect, then dismisses it.
 */
package app.dialog2

import android.view.View

class FeedbackClickListener(private val dialog: FeedbackDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onSelect.invoke(v!!)
        dialog.dismiss()
    }
}
