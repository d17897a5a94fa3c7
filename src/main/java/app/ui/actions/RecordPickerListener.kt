/*
 * Implements several listener interfaces in one class, and each callback casts owner and source to
 * a different type. The picker callback marks the record as edited, copies the three picker values
 * into it and refreshes the screen. The other callbacks forward to objects supplied by owner,
 * source or the argument.
 */
package app.ui.actions

import Zc.B_2
import Zc.N3_2
import Zc.R6_2
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import com.peppa.widget.picker.NumberPickerView
import databinding.ActivityAddRecordBinding

class RecordPickerListener(@JvmField val owner: Any?, @JvmField val source: Any?) :
    NumberPickerView.OnValueChangeListener, G2.n_2.b_2, H9.p_2.a_2, R6_2.b_2 {

    override fun a() {
        val listenerOwner = owner as N3_2
        (source as B_2).D
        listenerOwner.a.a()
    }

    override fun onValueChange(view: NumberPickerView?, oldValue: Int, newValue: Int) {
        val activity = owner as BPAddRecordActivity
        activity.isEdit = true
        val picker = (source as ActivityAddRecordBinding).recordPicker
        val record = activity.record
        val pickerBinding = picker.binding
        // Picker values count up from a minimum, so with systolicMin 40 a systolic picker value of
        // 80 stores 120.
        val offset = picker.systolicMin
        record.setSystolic(pickerBinding.systolicPicker.value + offset)
        record.setDiastolic(pickerBinding.diastolicPicker.value + offset)
        record.setPulse(pickerBinding.pulsePicker.value + picker.pulseMin)
        // refreshRecord receives the record only after all three fields are set.
        activity.refreshRecord(record)
    }

    override fun invoke(listener: Any?) {
        (listener as S8.b_2).d(owner as S8.b_2.a_2, source as s9.o_2)
    }

    override fun a(listener: Any?, flags: D2.n_2) {
        val target = listener as N2.b_2
        // The event combines flags with owner's e field, and it is then passed together with
        // source to target.d.
        val event = N2.b_2.b_3(flags, (owner as N2.r_2).e)
        target.d(source as M2.M_2, event)
    }
}
