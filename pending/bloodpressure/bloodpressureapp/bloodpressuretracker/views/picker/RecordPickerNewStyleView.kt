/*
 * Shows three wheel pickers for systolic, diastolic and pulse values and converts between picker
 * positions and real readings. Each picker works on zero-based indices, and fixed label arrays map
 * index i to the string of min + i. Pressure labels run from 20 to 300 and pulse labels from 20 to
 * 200. bindPickedData attaches the listener and positions the wheels, and currentPickedData reads
 * them back by adding the minimums again.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.databinding.LayoutDataPickerNewStyleBinding

import strings.StringDecoder

import model.PickedRecord

import observer.GlobalLayoutListener

class RecordPickerNewStyleView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * The pressure and pulse minimums are subtracted when the wheels are set and added back when
     * they are read. Changing them shifts both directions together.
     */
    private val pressureMin = 20
    private val pulseMin = 20
    /**
     * Count 281 with minimum 20 gives a last label of 20 + 280 = 300. Pulse count 181 gives a last
     * label of 200.
     */
    private val pressureCount = 281
    private val pulseCount = 181
    private val pressureLabels = arrayOfNulls<String>(pressureCount)
    private val pulseLabels = arrayOfNulls<String>(pulseCount)
    private val binding: LayoutDataPickerNewStyleBinding

    init {
        val viewBinding = LayoutInflater.from(context)
            .inflate(R.layout.layout_data_picker_new_style, this, false)
        addView(viewBinding)
        binding = LayoutDataPickerNewStyleBinding.bind(viewBinding)
        viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        // Both typefaces come from the same font resource. Style 0 is normal and style 1 is bold,
        // for unselected and selected items.
        val regularFont = Typeface.create(ResourcesCompat.getFont(context, R.font.assistant_extra_bold), 0)
        val boldFont = Typeface.create(ResourcesCompat.getFont(context, R.font.assistant_extra_bold), 1)

        binding.npvSystolic.setContentNormalTextTypeface(regularFont)
        binding.npvSystolic.setContentSelectedTextTypeface(boldFont)
        binding.npvDiastolic.setContentNormalTextTypeface(regularFont)
        binding.npvDiastolic.setContentSelectedTextTypeface(boldFont)
        binding.npvPulse.setContentNormalTextTypeface(regularFont)
        binding.npvPulse.setContentSelectedTextTypeface(boldFont)

        // The labels are filled once here and reused on every configurePicker call, which requires
        // the array to be at least as long as the range.
        for (i in 0 until pressureCount) {
            pressureLabels[i] = (pressureMin + i).toString()
        }
        for (j in 0 until pulseCount) {
            pulseLabels[j] = (pulseMin + j).toString()
        }
    }

    /**
     * A reading maps to a position by subtracting the minimum. For example, systolic 120 becomes
     * index 100 and shows label "120".
     */
    private fun setDisplayData(record: PickedRecord) {
        try {
            configurePicker(
                this,
                binding.npvSystolic,
                record.systolic - pressureMin,
                0,
                pressureCount - 1,
                pressureLabels
            )
            configurePicker(
                this,
                binding.npvDiastolic,
                record.diastolic - pressureMin,
                0,
                pressureCount - 1,
                pressureLabels
            )
            configurePicker(
                this,
                binding.npvPulse,
                record.pulse - pulseMin,
                0,
                pulseCount - 1,
                pulseLabels
            )
        } catch (e: Exception) {
            configurePicker(this, binding.npvSystolic, 0, 0, pressureCount - 1, pressureLabels)
            configurePicker(this, binding.npvDiastolic, 0, 0, pressureCount - 1, pressureLabels)
            configurePicker(this, binding.npvPulse, 0, 0, pulseCount - 1, pulseLabels)
            e.printStackTrace()
        }
    }

    /**
     * The listener is attached to the systolic and diastolic pickers only, before the values are
     * set. Setting the values can therefore already reach it.
     */
    fun bindPickedData(record: PickedRecord, listener: NumberPickerView.OnValueChangeListener?) {
        binding.npvSystolic.setOnValueChangedListener(listener)
        binding.npvDiastolic.setOnValueChangedListener(listener)
        setDisplayData(record)
    }

    /**
     * This is the inverse of setDisplayData. A systolic wheel at index 100 reads as 120.
     */
    val currentPickedData: PickedRecord
        get() = PickedRecord(
            binding.npvSystolic.value + pressureMin,
            binding.npvDiastolic.value + pressureMin,
            binding.npvPulse.value + pulseMin
        )

    companion object {
        const val DEFAULT_OFFSET: Int = 0

        // The picker is set to the range useSingleVisibleValue..maxValue with labels from values.
        // With needInitAnim it animates from the old position (clamped to the new minimum) to
        // position; otherwise it jumps straight there.
        private fun configurePicker(
            recordPickerNewStyleView: RecordPickerNewStyleView,
            pickerView: NumberPickerView,
            position: Int,
            useSingleVisibleValue: Int,
            maxValue: Int,
            values: Array<String?>?,
            valuesForViewpager: Boolean = false,
            needInitAnim: Boolean = false
        ) {
            // The labels must be non-null and non-empty, and must cover every index in the new
            // range. Otherwise IllegalArgumentException is thrown, which setDisplayData catches.
            require(values != null) { StringDecoder.decode("", "") }
            require(!(values.size == 0)) { StringDecoder.decode("", "") }

            // For the calls in this class the range is 0..280, giving 281, which exactly matches
            // the pressure label count.
            val newDisplaySize = maxValue - useSingleVisibleValue + 1
            require(!(values.size < newDisplaySize)) { StringDecoder.decode("", "") }

            // The old range size and position are captured before minValue changes, so the
            // ordering and animation below use the previous state.
            val lastMin = pickerView.minValue
            val currentDisplaySize = pickerView.maxValue - lastMin + 1
            val displayedValuePosition = pickerView.value

            pickerView.minValue = useSingleVisibleValue
            // Growing range: set the labels before the max value; shrinking range: the other way round
            if (newDisplaySize > currentDisplaySize) {
                pickerView.displayedValues = values
                pickerView.maxValue = maxValue
            } else {
                pickerView.maxValue = maxValue
                pickerView.displayedValues = values
            }
            if (needInitAnim) {
                pickerView.smoothScrollToValue(
                    if (displayedValuePosition >= useSingleVisibleValue) displayedValuePosition else useSingleVisibleValue,
                    position,
                    valuesForViewpager
                )
            } else {
                pickerView.value = position
            }
        }
    }
}
