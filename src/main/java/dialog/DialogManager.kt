package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Builds a dialog from a [DialogBuilder] setup and shows it while its screen is alive. */
object DialogManager {
    object Factory {
        fun create(setup: (DialogBuilder) -> Unit, activity: Activity): AlertDialog {
            val builder = DialogBuilder(activity)
            setup(builder)
            return builder.builder.setPositiveButton(android.R.string.ok, null).create()
        }
    }

    fun show(dialog: AlertDialog) {
        val owner = dialog.ownerActivity ?: (dialog.context as? Activity)
        if (owner != null && (owner.isFinishing || owner.isDestroyed)) return
        dialog.show()
    }
}
