/*
 * Shows three number pickers for systolic, diastolic and pulse, filled with text labels and set to
 * a record's values. The constructor inflates the layout, sets fonts and builds the label arrays
 * once. bind attaches one listener to all three pickers and then selects the record's values
 * through setupPicker, which turns a reading into an index by subtracting the range minimum. The
 * color and tint setters change only styling, and whichever sets the selected-text color last
 * wins.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.picker

import app.ui.actions.RecordPickerListener

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

import com.peppa.widget.picker.NumberPickerView

import databinding.RecordPickerBinding

import app.picker.PickerTitleSizer

import strings.StringDecoder

import res.ResourceCache

class RecordPickerView2 (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Lowest systolic label; the diastolic picker uses this minimum and the systolic array too.
     */
    val systolicMin = 20
    val pulseMin = 40
    /**
     * 281 labels run from 20 to 300; pulse's 181 labels run from 40 to 220.
     */
    val systolicCount = 281
    val pulseCount = 181
    val systolicValues = arrayOfNulls<String>(systolicCount)
    val pulseValues = arrayOfNulls<String>(pulseCount)
    val binding: RecordPickerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_trend, this, false)
        this.addView(view)
        this.binding = RecordPickerBinding.bind(view)

        // Added to the view tree observer, so it is called on global layout passes of this view.
        viewTreeObserver?.addOnGlobalLayoutListener(PickerTitleSizer(this))
        val typeface = Typeface.create(
            ResourceCache.getFont(R.font.oswald_medium, context),
            Typeface.BOLD
        )

        val ValTypeface = Typeface.create(
            ResourceCache.getFont(R.font.oswald_medium, context),
            Typeface.BOLD
        )

        binding.systolicPicker.setContentNormalTextTypeface(typeface)
        binding.systolicPicker.setContentSelectedTextTypeface(ValTypeface)
        binding.diastolicPicker.setContentNormalTextTypeface(typeface)
        binding.diastolicPicker.setContentSelectedTextTypeface(ValTypeface)
        binding.pulsePicker.setContentNormalTextTypeface(typeface)
        binding.pulsePicker.setContentSelectedTextTypeface(ValTypeface)

        // Index i holds systolicMin + i, so index 0 is "20" and index 280 is "300".
        for (i in 0 until systolicCount) {
            systolicValues[i] = "${systolicMin + i}"
        }
        for (i in 0 until pulseCount) {
            pulseValues[i] = "${pulseMin + i}"
        }
    }

    /**
     * For example, systolic 120 becomes index 100 and pulse 72 becomes 32. Any exception from the
     * three calls, including a failed require check, resets all three pickers to index 0, the
     * lowest label.
     */
    private fun setDisplayData(record: UserRecord) {
        try {
            setupPicker(
                binding.systolicPicker,
                record.systolic - systolicMin,
                systolicCount - 1,
                systolicValues
            )
            setupPicker(
                binding.diastolicPicker,
                record.diastolic - systolicMin,
                systolicCount - 1,
                systolicValues
            )
            setupPicker(
                binding.pulsePicker,
                record.pulse - pulseMin,
                pulseCount - 1,
                pulseValues
            )
        } catch (e: Exception) {
            setupPicker(binding.systolicPicker, 0, systolicCount - 1, systolicValues)
            setupPicker(binding.diastolicPicker, 0, systolicCount - 1, systolicValues)
            setupPicker(binding.pulsePicker, 0, pulseCount - 1, pulseValues)
            e.printStackTrace()
        }
    }

    /**
     * The same listener instance is attached to all three pickers before their values are
     * selected.
     */
    fun bind(record: UserRecord, listener: RecordPickerListener) {
        binding.systolicPicker.setOnValueChangedListener(listener)
        binding.diastolicPicker.setOnValueChangedListener(listener)
        binding.pulsePicker.setOnValueChangedListener(listener)
        setDisplayData(record)
    }

    /**
     * Sets white selected text on all three pickers; a later setTextColors call replaces it.
     */
    fun setSelectTextColor(value: Boolean) {
        binding.systolicPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
        binding.diastolicPicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
        binding.pulsePicker.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setTextColors(color: Int) {
        binding.systolicPicker.setSelectedTextColor(color)
        binding.diastolicPicker.setSelectedTextColor(color)
        binding.pulsePicker.setSelectedTextColor(color)
    }

    /**
     * Tints the layout's icon with a single color for every state.
     */
    fun setselectbg(color: Int) {
        ImageViewCompat.setImageTintList(
            binding.icon,
            ColorStateList.valueOf(color)
        )
    }

    companion object {
        /**
         * maxValue is the last index, so values must hold at least maxValue + 1 labels; a failed
         * check throws IllegalArgumentException, which setDisplayData catches.
         */
        private fun setupPicker(
            picker: NumberPickerView,
            currentValue: Int,
            maxValue: Int,
            values: Array<String?>?
        ) {
            require(values != null) { StringDecoder.decode("", "") }
            require(values.size != 0) { StringDecoder.decode("", "") }
            require(values.size >= maxValue + 1) { StringDecoder.decode("", "") }

            // Read before minValue is set to 0, so pickerSize is the range count the picker had on
            // entry.
            val pickerMin = picker.minValue
            val pickerMax = picker.maxValue
            val pickerSize = pickerMax - pickerMin + 1

            picker.value
            picker.minValue = 0
            // Order of these calls depends on whether the value range grows or shrinks
            if (maxValue + 1 > pickerSize) {
                // Growing: the longer label array goes in before maxValue is raised, so the range
                // never runs past the labels in place.
                picker.displayedValues = values
                picker.maxValue = maxValue
            } else {
                // Shrinking: maxValue drops first while the old, longer labels are still set.
                picker.maxValue = maxValue
                picker.displayedValues = values
            }
            // Set last, once the range and labels are in place.
            picker.value = currentValue
        }
    }
}
