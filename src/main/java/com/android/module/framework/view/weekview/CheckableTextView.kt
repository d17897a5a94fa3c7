/*
 * A checkable cell that inflates a check box and a label, keeps its state in a field and mirrors
 * it onto the check box and the label colour. setChecked is the one place that updates the field
 * and both views; toggle, setCheckedFlag and the constructor all go through it. dayIndex and
 * checkedFlag let a parent read the cell's day and its state as "1" or "0".
 */
package com.android.module.framework.view.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.RelativeLayout
import compat.ColorUtils
import com.android.module.framework.R
import databinding.CheckableTextViewBinding

class CheckableTextView : RelativeLayout, Checkable {

    private val binding: CheckableTextViewBinding
    private var text = ""
    private var checked: Boolean = false
    var dayIndex: Int = 0
    val checkedFlag: String
        get() = if (isChecked) "1" else "0"

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        // Inflated without attaching so the returned root can be added and then bound by the
        // generated binding.
        val inflate = LayoutInflater.from(context).inflate(R.layout.v_checkable_text_view, this, false)
        addView(inflate)
        binding = CheckableTextViewBinding.bind(inflate)
        context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView).let {
            var clickable = it.getBoolean(R.styleable.CheckableTextView_click_change, true)
            it.recycle()
            // click_change defaults to true; when false the cell has no click listener of its own
            // and a parent must set one.
            if (clickable) {
                setOnClickListener { toggle() }
            }
            // Goes through setChecked so the check box and text colour match the unchecked state
            // from the start.
            isChecked = false
        }

    }


    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        with(binding) {
            checkBox.isChecked = checked
            textView.setTextColor(
                if (checked) ColorUtils.getColor(context, R.color.color_00CA96) else ColorUtils.getColor(
                    context,
                    R.color.color_656878
                )
            )
        }

    }

    fun setCheckedFlag(check: Int) {
        // Only 1 checks the cell; 0, 2 or any other value unchecks it.
        isChecked = check == 1
    }

    fun getText(): String {
        return text
    }

    fun setText(t: String) {
        binding.textView.text = t
        text = t
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
