/*
 * A LinearLayout that shows three number pickers for systolic, diastolic and pulse readings. Each
 * picker holds a zero-based index, and its labels show the real reading. bindDataWithListener
 * attaches the listener to the systolic and diastolic pickers, then loads a PickedRecord through
 * setDisplayData, which subtracts each range minimum. getCurrentPickedData adds the minimums back.
 * The diastolic picker reuses the systolic minimum, range and labels.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.views.picker

import strings.StringDecoder
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import c4.PickerLayoutListener
import d3.PickedRecord
import f3.RecordPickerBinding
import j0.FontResources

class RecordPickerView @JvmOverloads constructor(context: Context, attrs:AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val systolicMinValue =20
    private val systolicMaxValue =300
    private val pulseMinValue =20
    private val pulseMaxValue =200

    /**
     * Holds 281 labels, "20" to "300". Index i shows systolicMinValue+i, so index 0 shows "20" and
     * index 280 shows "300".
     */
    private val systolicDisplayedValues:Array<String> = Array(systolicMaxValue-systolicMinValue+1){ (systolicMinValue+it).toString() }
    /**
     * Holds 181 labels, "20" to "200", one per pulse index 0 to 180.
     */
    private val pulseDisplayedValues:Array<String> = Array(pulseMaxValue-pulseMinValue+1){(pulseMinValue+it).toString()}

    /**
     * The layout is inflated without attaching and then added by hand, so its root becomes a child
     * of this view.
     */
    private val binding: RecordPickerBinding = RecordPickerBinding.inflate(LayoutInflater.from(context),this, false).also {addView(it.root)}

    init {
        viewTreeObserver?.addOnGlobalLayoutListener(
            PickerLayoutListener(
            this
        )
        )

        // Both typefaces come from the same extra-bold font. The selected one also asks for BOLD
        // style.
        val assistantFontRegular = Typeface.create(FontResources.getFont(context, R.font.assistant_extra_bold),Typeface.NORMAL)
        val assistantFontBold = Typeface.create(FontResources.getFont(context, R.font.assistant_extra_bold),Typeface.BOLD)

        binding.systolicPicker.apply {
            setContentNormalTextTypeface(assistantFontRegular)
            setContentSelectedTextTypeface(assistantFontBold)
        }
        binding.diastolicPicker.apply {
            setContentNormalTextTypeface(assistantFontRegular)
            setContentSelectedTextTypeface(assistantFontBold)
        }
        binding.pulsePicker.apply {
            setContentNormalTextTypeface(assistantFontRegular)
            setContentSelectedTextTypeface(assistantFontBold)
        }


    }


    companion object{

        /**
         * Throws IllegalArgumentException if displayedValues is null, empty or shorter than
         * maxValue-minValue+1. animateDuration chooses a smooth scroll over setting the value
         * directly.
         */
        fun NumberPickerView.configurePicker(pickerRef: RecordPickerView ,dataDisplayedValue: Int, minValue:Int, maxValue: Int, displayedValues: Array<String>?, animate: Boolean=false, animateDuration:Boolean = false)
        {

            if (displayedValues == null) throw IllegalArgumentException(StringDecoder.decode("", ""))
            if (displayedValues.isEmpty()) throw IllegalArgumentException(StringDecoder.decode("", ""))
            // For the range 0..280 this gives 281, which matches the systolic label array exactly.
            val dataDisplayedValuesLength = maxValue-minValue+1
            if (displayedValues.size < dataDisplayedValuesLength) throw IllegalArgumentException(StringDecoder.decode("", ""))


             // The old range and value are read before any setter changes them. They decide the
             // setter order and where the scroll starts.
             val currentMinValue = this.minValue
             val currentDisplayDataLength = this.maxValue - currentMinValue +1
             val currentValue = this.value
             this.minValue =minValue

            // Order matters: the displayed values must never be shorter than the value range
            if((dataDisplayedValuesLength>currentDisplayDataLength))
            {
                // When the range grows, for example from 0..180 to 0..280, the labels are replaced
                // before maxValue is raised.
                this.setDisplayedValues(displayedValues)
                this.maxValue = maxValue
            }
            else
            {
                // When the range shrinks or stays the same, maxValue is lowered first and the
                // labels are replaced after.
                this.maxValue = maxValue
                this.setDisplayedValues(displayedValues)
            }
            // The scroll starts from the old value, or from the new minValue if the old value lies
            // below it.
            if (animateDuration) this.smoothScrollToValue(if(currentValue>=minValue)currentValue else minValue, dataDisplayedValue, animate)
            else this.value = dataDisplayedValue

        }

        /**
         * Index 0 maps to the lowest reading, 20, for every picker.
         */
        const val defaultValue: Int = 0
    }


    private fun setDisplayData(data: PickedRecord){
        // If any configurePicker call throws, all three pickers are reset to index 0, which shows
        // 20.
        try {
           // For example, systolic 120 becomes index 100.
           binding.systolicPicker.configurePicker(this, data.systolic-systolicMinValue,
                defaultValue, systolicMaxValue-systolicMinValue, systolicDisplayedValues)
            // Diastolic is offset by the systolic minimum, so 80 becomes index 60 and shows "80".
            binding.diastolicPicker.configurePicker(this, data.diastolic-systolicMinValue,
                defaultValue,
                systolicMaxValue-systolicMinValue, systolicDisplayedValues)
            // For example, pulse 72 becomes index 52.
            binding.pulsePicker.configurePicker(this, data.pulse - pulseMinValue,
                defaultValue,
                pulseMaxValue-pulseMinValue, pulseDisplayedValues)
        }
        catch (e: Exception){
            binding.systolicPicker.configurePicker(this, defaultValue,
                defaultValue,
                systolicMaxValue-systolicMinValue, systolicDisplayedValues)
            binding.diastolicPicker.configurePicker(this,defaultValue,
                defaultValue,
                systolicMaxValue-systolicMinValue, systolicDisplayedValues)
            binding.pulsePicker.configurePicker(this, defaultValue,
                defaultValue,
                pulseMaxValue-pulseMinValue, pulseDisplayedValues)
            e.printStackTrace()
        }
    }
    fun bindDataWithListener(data: PickedRecord, listener: NumberPickerView.OnValueChangedListener?){
        binding.systolicPicker.setOnValueChangedListener(listener)
        binding.diastolicPicker.setOnValueChangedListener(listener)
        setDisplayData(data)
    }


    /**
     * This reverses setDisplayData: index 100 becomes 120, and pulse index 52 becomes 72.
     */
    fun getCurrentPickedData() = PickedRecord(
        binding.systolicPicker.value + systolicMinValue,
        binding.diastolicPicker.value + systolicMinValue,
        binding.pulsePicker.value + pulseMinValue
        )
    }
