/*
 * Shows a bottom sheet wheel picker over the given strings and reports the chosen index through
 * onSelected; the other button only closes the sheet.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util5.ResourceIds
import com.android.module.framework.view.picker.NumberPickerView

class NumberPickerDialog(
    context: Context,
    private val selectedIndex: Int,
    private val title: String,
    private val items: List<String>,
    private val onSelected: (Int) -> Unit
) : EdgeToEdgeBottomSheet(context, R.style.default_color_bottom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bm_99)

        // The !! throws if the layout has no number_picker, while a missing title or button is
        // simply skipped.
        val picker = findViewById<NumberPickerView>(R.id.number_picker)!!
        val titleText = findViewById<TextView>(R.id.bm_82)
        titleText?.text = title

        picker.let {
            it.setContentNormalTextTypeface(ResourceIds.primaryLazy.value)
            it.setContentSelectedTextTypeface(ResourceIds.secondaryLazy.value)
            it.setDisplayedValues(items.toTypedArray())
            it.setMinValue(0)
            // The 0 to size-1 range makes picker values indexes into items, so selectedIndex must
            // lie in it; an empty list gives a max of -1.
            it.setMaxValue(items.size - 1)
            it.setValue(selectedIndex)
        }

        findViewById<View>(R.id.bm_49)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.bm_50)?.setOnClickListener {
            val newIndex = picker.value
            // The callback runs before the sheet is dismissed.
            onSelected.invoke(newIndex)
            dismiss()
        }
    }
}
