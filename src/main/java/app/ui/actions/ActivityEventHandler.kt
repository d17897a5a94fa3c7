/*
 * Runs one of six actions on a shared callback, casting both target and value to the types that
 * action expects, so a mismatched pair throws ClassCastException. Kinds 0 and 4 handle image
 * clicks and 2 handles a card click. Kind 1 fills the history list, kind 3 forwards to Ha.a, and
 * the rest set tags on a result screen.
 */
package app.ui.actions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter
import strings.StringDecoder
import com.android.module.bs.ui.BSResultActivity
import com.inmobi.media.Ha
import com.inmobi.media.bf_2
import app.callbacks2.RecordItemDecoration
import app.measure.HeartRateResultActivity
import app.settings.HomeFragment
import app.guide2.DropDownPopup

// One callback type shared by several screens; kind selects the action for the target.
class ActivityEventHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Returns Unit for every kind except 3, which returns whatever Ha.a produces.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The clicked view is cast only as a type check; the action never uses it.
                val v = value as AppCompatImageView
                (target as BPAddRecordActivity).confirmExit()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val pagedDataList = value as List<UserRecord>
                (target as HistoryActivity).let { activity ->
                    if (pagedDataList.isEmpty()) {
                        activity.binding.noItem.visibility = View.VISIBLE
                        activity.binding.rvRate.visibility = View.INVISIBLE
                    } else {
                        activity.binding.noItem.visibility = View.INVISIBLE
                        activity.binding.rvRate.visibility = View.VISIBLE
                    }

                    // A new adapter replaces the previous one on every call; whether items are
                    // selectable comes from activity.isEmpty.
                    val adapter = HistoryListAdapter(
                        activity,
                        pagedDataList,
                        activity,
                        selectable = activity.isEmpty
                    )
                    activity.binding.rvRate.adapter = adapter

                    // The decoration is added only when none exists, so repeated list updates
                    // don't stack extra spacing; right and bottom come from dimension resources,
                    // left and top stay 0.
                    if (activity.binding.rvRate.itemDecorationCount <= 0) {
                        val right = activity.resources.getDimensionPixelSize(2131165838)
                        val bottom = activity.resources.getDimensionPixelSize(2131165916)
                        val itemDecoration = RecordItemDecoration()
                        itemDecoration.left = 0
                        itemDecoration.top = 0
                        itemDecoration.right = right
                        itemDecoration.bottom = bottom
                        itemDecoration.topItemCount = 0
                        activity.binding.rvRate.addItemDecoration(itemDecoration)
                    }
                }
            }
            2 -> {
                val v = value as ConstraintLayout
                (target as HomeFragment).onClickBpCard(StringDecoder.decode("", ""))
            }
            3 -> {
                val layoutRes = value as bf_2
                return Ha.a(target as Ha, layoutRes)
            }
            4 -> {
                val v = value as AppCompatImageView
                (target as HeartRateResultActivity).let { act ->
                    if (!act.isFinishing && !act.isDestroyed) {
                        DropDownPopup(act).showAsDropDown(act.binding.menuAnchor)
                    }
                }
            }
            else -> {
                // Reached for every kind outside 0 to 4, negative values included.
                val tags = value as List<*>
                (target as BSResultActivity).binding.tagLayout.setTags(tags)
            }
        }
        return Unit
    }
}
