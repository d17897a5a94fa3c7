/*
 * Collects a name in a bottom-pinned, undimmed dialog and passes it to onConfirm. The submit
 * button and the keyboard's done action both run the companion submit. It rejects empty text, and
 * any text the validator returns true for, with a toast, and confirms only text of at most 20
 * characters before closing. While the user types, InputTextWatcher cuts longer text back through
 * validateLength.
 */
package app.dialog2

import android.app.Activity
import android.os.Bundle
import android.text.Selection
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import app.databinding.NameInputBinding
import app.notice.TopToast
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class NameInputDialog(
    private val activity: Activity,
    private val validator: (String) -> Boolean,
    private val onConfirm: (String) -> Unit
) : KeyboardAwareDialog(activity) {
    val binding by lazy { NameInputBinding.inflate(layoutInflater) }

    override fun onOutsideTouch() {
        super.dismiss()
    }

    // Cuts the input down to 20 characters; returns true only when it was already within the limit
    fun validateLength(text: String?): Boolean {
        if (text == null) return false
        // A 25-character text is cut to its first 20 with the cursor at the end; setText fires the
        // watcher again, which then sees 20 characters and returns true.
        if (text.length > 20) {
            binding.input.setText(text.subSequence(0, 20))
            Selection.setSelection(binding.input.text, 20)
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setDimAmount(0f)
        binding.run {
            input.requestFocus()
            input.isFocusable = true
            input.addTextChangedListener(InputTextWatcher(this@NameInputDialog))
            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                    submit(this@NameInputDialog)
                    true
                } else false
            }
            submit.setOnClickListener {
                submit(this@NameInputDialog)

            }
            cancel.setOnClickListener {
                super.dismiss()
            }
        }
    }


    companion object {
        fun submit(dialog: NameInputDialog) {
            // Trimming makes text of only spaces count as empty.
            val text = dialog.binding.input.text?.toString()?.trim()
            val activity = dialog.activity
            if (text.isNullOrEmpty()) {
                TopToast.show(activity, activity.getString(R.string.bm_37), R.drawable.bm_toast)
                return
            }
            if (dialog.validator.invoke(text)) {
                TopToast.show(activity, activity.getString(R.string.bm_87), R.drawable.bm_toast)
                return
            }
            // If the text is longer than 20 characters, the field is cut and nothing is confirmed,
            // so the user must submit again.
            if (dialog.validateLength(text)) {
                dialog.onConfirm.invoke(text)
                dialog.superDismiss()
            }
        }
    }


    /**
     * Lets the companion reach KeyboardAwareDialog's dismiss, which hides the keyboard before
     * closing.
     */
    private fun superDismiss() {
        super.dismiss()
    }
}
