package glucose

import android.content.DialogInterface
import android.view.View
import app.glucose.RangeInputHelper
import com.android.module.bs.R
import com.android.module.bs.ui.EditTargetRangeActivity

/** The range dialog closed: the view it showed on the screen hides again and the dialog is let go. */
class DialogDismissListener(val activity: EditTargetRangeActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.findViewById<View>(R.id.clHighTemp)?.visibility = View.GONE
        if (RangeInputHelper.dialog === dialog) {
            RangeInputHelper.dialog = null
        }
    }
}
