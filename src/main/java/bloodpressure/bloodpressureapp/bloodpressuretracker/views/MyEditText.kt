/*
 * An EditText that tells an optional PasteListener whenever the paste context-menu action is
 * chosen. The normal paste still runs afterwards.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import listener.PasteListener

class MyEditText(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {
    private var pasteListener: PasteListener? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The listener is called before the superclass inserts the clipboard text, so it sees the
        // field's contents from before the paste.
        if (id == android.R.id.paste) {
            pasteListener?.onPaste()
        }
        return super.onTextContextMenuItem(id)
    }

    fun setPasteListener(listener: PasteListener) {
        pasteListener = listener
    }
}
