/*
 * Shows a centered message dialog whose title, message and two buttons each come from optional
 * string resources. A null title or button id hides that text; for a button it also leaves the
 * click listener unset. A null message keeps the layout's own text. Each button that is set runs
 * its callback and then dismisses. With no title, the confirm text gets its own top and bottom
 * margins.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SimpleDialogBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class SimpleMessageDialog(
    context: Context,

    @StringRes private val titleResId: Int? = null,

    @StringRes private val messageResId: Int?,

    @StringRes private val confirmTextResId: Int?,
    @StringRes private val cancelTextResId: Int?,


    @JvmField val onConfirm: (() -> Unit)?,
   @JvmField val onCancel: (() -> Unit)? =null,
) : Dialog(context, R.style.dlg_notice_info) {

    /**
     * Always true, so a tap outside closes the dialog without calling onCancel.
     */
    private val cancelable = true
    private val binding by lazy { SimpleDialogBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setCanceledOnTouchOutside(cancelable)

        window?.apply {
            setBackgroundDrawable(null)
            setGravity(Gravity.CENTER)
            attributes.width = context.resources.getDimensionPixelSize(R.dimen.bm_51)
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        binding.run {

            title.visibility = if (titleResId != null) View.VISIBLE else View.GONE

            titleResId?.let {
                title.text = context.resources.getString(it)
            }

            messageResId?.let {
                message.text = context.resources.getString(it)
            }



            // override layout params for top margin with dynamically value
            if (title.visibility != View.VISIBLE) {
                (confirmText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topMargin = context.resources.getDimensionPixelSize(R.dimen.bm_52)
                    this.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.bm_53)
                    confirmText.layoutParams = this
                }
            }



            // Visibility is applied to cancelText only; cancelButton gets a listener only when
            // cancelTextResId is set, so otherwise tapping it does nothing.
            cancelText.visibility = if (cancelTextResId != null) View.VISIBLE else View.GONE
            cancelTextResId?.let {
                cancelText.text = context.resources.getString(it)
                cancelButton.setOnClickListener {
                    onCancel?.invoke()
                    dismiss()
                }
            }
            confirmText.visibility = if (confirmTextResId != null) View.VISIBLE else View.GONE
            confirmTextResId?.let {
                confirmText.text = context.resources.getString(it)
                confirmButton.setOnClickListener {
                    // onConfirm may itself be null; the button still dismisses the dialog.
                    onConfirm?.invoke()
                    dismiss()
                }
            }
        }
    }
}
