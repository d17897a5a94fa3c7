/*
 * Runs one of three callbacks chosen by a type code. Each branch casts the untyped parameters to
 * the types it needs. It can open the result screen for a history record, post a tracker-to-detail
 * event carrying a heart-rate entry, or store a chosen blood-sugar condition on the add screen and
 * refresh it. If a slot holds the wrong type, invoke fails with ClassCastException.
 */
package app.ui.callbacks

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPResultActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter
import com.android.module.bs.ui.AddBsRecordActivity
import com.android.module.hr.db.HeartRateInfo
import events.EventCenter
import strings.StringDecoder
import android.view.View
import records.ConditionSet
import com.android.module.bs.databinding.ActivityAddBsRecordBinding

// type 0: history item click, 1: heart-rate tracker item click, else: blood-sugar condition chosen
class ActionLambda(
    val type : Int,
    val param1: Any?,
    val param2: Any?,
) : ((Any?) -> Unit) {

    override fun invoke(parameter: Any?) {
        when (type){
            0 -> {
                val view = parameter as View
                val adapter = param1 as HistoryListAdapter
                BPResultActivity.start(adapter.activity, param2 as UserRecord, StringDecoder.decode("", ""))
            }
            1 -> {
                val view = parameter as View
                EventCenter.instance
                    .post("tracker_to_detail", 0,"tracker", param2 as HeartRateInfo)
            }
            else -> {
                val type = parameter as ConditionSet
                val activity = param1 as AddBsRecordActivity
                activity.condition = type
                // The record stores the enum ordinal, so reordering the ConditionSet constants
                // changes what the stored values mean.
                activity.record.condition = type.ordinal
                // param2 is the add screen's binding; its condition row shows the chosen condition
                val adHolder = param2 as ActivityAddBsRecordBinding
                adHolder.tvCondition.text = type.getTitle(activity)
                // This runs after the condition, the record and the label are set, so the refresh
                // works from the new values.
                activity.showRecord()
            }
        }
    }


}
