package com.android.module.bs.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import app.bs.history.RecordAction
import app.util5.DateUtils
import com.android.module.bs.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import formatting.GlucoseFormat
import app.alarm.GlobalDataPrefs
import records.BsStage
import records.ConditionSet
import records.GlucoseRecord
import records.GlucoseUnit

/**
 * Rows of blood sugar records (value, unit, condition, time and the stage colour); a tap opens the
 * record's result screen.
 */
class BSHistoryAdapter(val context: Context, list: List<GlucoseRecord>) :
    BaseQuickAdapter<GlucoseRecord, BaseViewHolder>(R.layout.item_bs_history, ArrayList(list)) {

    override fun convert(helper: BaseViewHolder, item: GlucoseRecord) {
        val condition = ConditionSet.values().getOrElse(item.condition) { ConditionSet.DEFAULT }
        val stage = BsStage.getBsStage(item.bloodSugar, condition)
        val unit = GlucoseUnit.values().getOrElse(GlobalDataPrefs.getBsUnit2()) { GlucoseUnit.MG_DL }
        helper.setBackgroundColor(R.id.color_bar, ContextCompat.getColor(context, stage.colorRes))
        helper.setText(R.id.bpm_text, GlucoseFormat.formatValue(item.bloodSugar))
        helper.setText(R.id.percent_text, context.getString(unit.labelRes))
        helper.setText(R.id.name_text, context.getString(condition.titleRes))
        helper.setText(R.id.date_text, DateUtils.formatTime(4, item.recordTime ?: 0L, ""))
        val action = RecordAction(0, this, item)
        helper.itemView.setOnClickListener { action.invoke(it) }
    }
}
