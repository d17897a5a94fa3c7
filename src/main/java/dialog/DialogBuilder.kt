package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** What a dialog of [DialogManager] shows: its icon and title (and a message), set by the caller. */
class DialogBuilder(context: Context) {
    val builder = AlertDialog.Builder(context)

    fun setIcon(iconRes: Int): DialogBuilder = apply { builder.setIcon(iconRes) }

    fun setTitle(titleRes: Int): DialogBuilder = apply { builder.setTitle(titleRes) }

    fun setMessage(messageRes: Int): DialogBuilder = apply { builder.setMessage(messageRes) }
}
