package com.android.module.bs.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.alarm.GlobalDataPrefs
import app.base2.NativeAdBaseActivity
import bsui.AddBsRecordCalendarListener
import com.android.module.bs.R
import com.android.module.bs.databinding.ActivityAddBsRecordBinding
import events.EventCenter
import records.ConditionSet
import records.GlucoseRecord
import records.GlucoseUnit
import records.RecordDatabase
import java.text.DateFormat
import java.util.Date

/**
 * Adds a blood sugar reading: the value in the unit of the settings, the condition it was measured
 * under and the time; saved in "bs-db".
 */
class AddBsRecordActivity : NativeAdBaseActivity() {

    val binding: ActivityAddBsRecordBinding by lazy { ActivityAddBsRecordBinding.inflate(layoutInflater) }

    val record = GlucoseRecord(0.0, ConditionSet.DEFAULT.ordinal)
    var condition: ConditionSet = ConditionSet.DEFAULT
    var hasPhotos = false
    var photos: List<String> = emptyList()

    private val unit: GlucoseUnit
        get() = GlucoseUnit.values()[GlobalDataPrefs.getBsUnit2()]

    override fun initView() {
        setContentView(binding.root)
        activity = this
        binding.backView.setOnClickListener { onBackPressed() }
        binding.tvUnit.setText(unit.labelRes)
        binding.tvDate.setOnClickListener {
            binding.datePicker.visibility = if (binding.datePicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.datePicker.setOnYmdPickerListener(AddBsRecordCalendarListener(this))
        binding.datePicker.post { binding.datePicker.applyDate(record.recordTime, null, null, null, null) }
        binding.tvCondition.setOnClickListener { chooseCondition() }
        binding.btnSave.setOnClickListener { onSubmitClick() }
        showRecord()
    }

    fun showRecord() {
        binding.tvDate.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(record.recordTime))
        binding.tvCondition.setText(condition.titleRes)
    }

    /** Condition picker: every condition but ALL_TYPES, which stands only for filters. */
    private fun chooseCondition() {
        val choices = ConditionSet.values().filter { it != ConditionSet.ALL_TYPES }
        AlertDialog.Builder(this)
            .setTitle(R.string.bs_choose_condition)
            .setSingleChoiceItems(choices.map { getString(it.titleRes) }.toTypedArray(), choices.indexOf(condition)) { dialog, which ->
                condition = choices[which]
                record.condition = condition.ordinal
                showRecord()
                dialog.dismiss()
            }
            .show()
    }

    fun closeDatePicker() {
        binding.datePicker.visibility = View.GONE
        showRecord()
    }

    /** Checks the typed value: refused when empty or outside 18-630 mg/dL. */
    fun onSubmitClick() {
        val typed = binding.etValue.text?.toString()?.trim()?.toDoubleOrNull()
        val mgDl = typed?.let { unit.toBase(it) }
        if (mgDl == null || mgDl < 18.0 || mgDl > 630.0) {
            Toast.makeText(this, R.string.bs_value_refused, Toast.LENGTH_SHORT).show()
            return
        }
        record.bloodSugar = mgDl
        onConfirm()
    }

    /** Stores the record, tells the blood sugar screens to refresh and opens its result. */
    fun onConfirm() {
        record.condition = condition.ordinal
        record.dataChangesTime = System.currentTimeMillis()
        RecordDatabase.open(applicationContext)
        RecordDatabase.session?.recordDao?.insertOrReplace(record)
        RecordDatabase.sync(record)
        EventCenter.instance.post("refresh_bs_home")
        // The result screen is started with the record before finish(), while the activity is
        // still alive.
        BSResultActivity.start(this, record, "add")
        finish()
    }

    companion object
}
