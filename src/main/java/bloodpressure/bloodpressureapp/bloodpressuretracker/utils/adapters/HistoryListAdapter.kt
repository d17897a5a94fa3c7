/*
 * Binds UserRecord items into a history list using one of two row layouts, chosen by compact, and
 * can append a filter footer plus a bottom spacer. In compact mode, convert fills the value, level
 * and time texts directly, then launches a HistoryConvertCoroutine on the activity's
 * lifecycleScope with Dispatchers.IO for further binding. In the full layout, the row gets values,
 * a level colour on two indicators, an optional remark line and a click listener built with
 * ActionLambda.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import app.ui.callbacks.ActionLambda
import app.ui.callbacks.HistoryConvertCoroutine
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import app.plugins.HistoryFooterClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util5.DateUtils
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleUtils
import app.records.util.UserRecordUtils.formatRecordTime
import app.records.util.UserRecordUtils.formatTemp1Text
import app.records.util.UserRecordUtils.getBloodPressureLevel
import app.util5.ClickUtils

class HistoryListAdapter(
    val activity: FragmentActivity,
    list: List<UserRecord>,
    val lifecycleOwner: LifecycleOwner,
    withFooter: Boolean? = null,
    val compact: Boolean = false,
    val selectable: Boolean = false
) : BaseQuickAdapter<UserRecord, BaseViewHolder>(
    if (compact) R.layout.item_history_compact else R.layout.item_history, list
) {

    /**
     * withFooter null adds no footer views. False adds only the spacer. True adds the filter
     * footer first and then the spacer, so the spacer is always last.
     */
    init {
        if (withFooter != null) {
            if (withFooter) {
                val footer = LayoutInflater.from(activity).inflate(R.layout.item_history_foot, null)
                footer.findViewById<ConstraintLayout?>(R.id.cl_filters)?.let {
                    // Clicks on the filter area are debounced to 600 ms and handled by a
                    // HistoryFooterClickListener built from this adapter and 1.
                    ClickUtils.setDebouncedClickListener(it, 600L, HistoryFooterClickListener(this, 1))
                }
                addFooterView(footer)
            }

            // Width -1 is MATCH_PARENT, so the spacer spans the list and adds dp_100 of empty
            // height after the last row.
            addFooterView(Space(activity).apply {
                layoutParams =
                    ViewGroup.LayoutParams(-1, context.resources.getDimensionPixelSize(R.dimen.dp_100))
            })
        }
    }

    override fun convert(holder: BaseViewHolder, item: UserRecord) {
        if (compact) {
            holder.getView<AppCompatTextView>(R.id.tv_sbp).text =
                item.systolic.toString()
            holder.getView<AppCompatTextView>(R.id.tv_dbp).text =
                item.diastolic.toString()
            holder.getView<AppCompatTextView>(R.id.tv_level).text =
                activity.getString(getBloodPressureLevel(item).labelRes)
            // In right-to-left locales the pulse and bpm come first and the record time last;
            // otherwise the time comes first, so the combined line follows the reading direction.
            holder.getView<AppCompatTextView>(R.id.tv_datetime).text =
                if (LocaleUtils.isRtl(activity)) item.pulse.toString() + " " + activity.getString(R.string.bpm) + StringDecoder.decode("", "") + formatRecordTime(
                    item
                ) else formatRecordTime(item) + StringDecoder.decode("", "") + item.pulse.toString() + " " + activity.getString(
                    R.string.bpm
                )

            // Gravity is set on every bind because view holders are reused, and each row must
            // match the current layout direction.
            if (!LocaleUtils.isRtl(activity)) {
                holder.getView<TextView>(R.id.tv_datetime).gravity = Gravity.LEFT
                holder.getView<TextView>(R.id.tv_sort_mode).gravity = Gravity.LEFT
            } else {
                holder.getView<TextView>(R.id.tv_datetime).gravity = Gravity.RIGHT
                holder.getView<TextView>(R.id.tv_sort_mode).gravity = Gravity.RIGHT
            }

            // The coroutine belongs to the activity's lifecycle, not to this row. It receives the
            // item, the adapter and the holder, and is cancelled only when the activity's
            // lifecycle ends.
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = HistoryConvertCoroutine(item, this, holder)
            )
        } else {
            val record: UserRecord = item as UserRecord
            holder.setText(R.id.systolic_history, record.systolic.toString())
            holder.setText(R.id.diastolic_history, record.diastolic.toString())
            holder.setText(R.id.pulse_history, record.pulse.toString() + StringDecoder.decode("", ""))
            holder.setText(
                R.id.time_history,
                DateUtils.formatTime(
                    31,
                    record.recordTime.toLong(),
                    ""
                )
            )
            // 调整Item的间距
            holder.getView<View>(R.id.item_history_root).setPadding(
                0, 0, 0,
                mContext.resources.getDimensionPixelSize(R.dimen.dp_10)
            )

            // One level lookup supplies both the colour for the pressure and pulse indicators and
            // the legend label.
            val level = getBloodPressureLevel(record)
            val color = ContextCompat.getColor(mContext, level.colorRes)
            holder.setBackgroundColor(R.id.bp_level, color)
            holder.setBackgroundColor(R.id.pulse_level, color)
            holder.setText(R.id.level_legend, level.labelRes)
            val formattedTemp = formatTemp1Text(record, mContext)
            // In BaseViewHolder, setGone's boolean means visible, so the remark line shows only
            // when formatted text exists and is hidden for null or empty text.
            if (!formattedTemp.isNullOrEmpty()) {
                holder.setGone(R.id.line_remark, true)
                holder.setText(R.id.remark_legend, formattedTemp)
            } else {
                holder.setGone(R.id.line_remark, false)
            }

            // Each bind attaches a fresh listener carrying the current record, so a recycled row
            // never keeps the previous item's action.
            ClickUtils.setDefaultClickListener(holder.itemView, ActionLambda(0, this, record))
        }
    }
}
