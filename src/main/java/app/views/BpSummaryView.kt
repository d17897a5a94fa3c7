/*
 * A vertical white card with 16 dp padding: the inflated summary header, then one text line built
 * from the stored readings. The line starts in the empty state; [setRecords] replaces it, and
 * [setOnInfoClick] wires the header's info icon.
 */
package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.databinding.IncludeSummaryHeaderBinding
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

/**
 * Home's blood-pressure summary: a header (title and info button) over the number of stored
 * readings and their average, or a line saying that there are none.
 */
class BpSummaryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val headerBinding: IncludeSummaryHeaderBinding
    val summaryText: TextView

    init {
        orientation = VERTICAL
        setBackgroundColor(0xFFFFFFFF.toInt())
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        // Attached at once, so the header is the first child and sits above the summary text added
        // after it.
        headerBinding = IncludeSummaryHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        summaryText = TextView(context)
        summaryText.setTextColor(0xFF424242.toInt())
        addView(summaryText)
        // Shows the no-readings line until real records arrive.
        setRecords(null, emptyList())
    }

    fun setRecords(activity: FragmentActivity?, records: List<UserRecord>) {
        // The empty case also keeps the averages below from dividing by zero.
        summaryText.text = if (records.isEmpty()) {
            context.getString(R.string.bp_summary_empty)
        } else {
            // Averages use integer division and are truncated: systolic values 120, 125 and 131
            // sum to 376, and 376 / 3 gives 125.
            context.getString(
                R.string.bp_summary,
                records.size,
                records.sumOf { it.systolic } / records.size,
                records.sumOf { it.diastolic } / records.size
            )
        }
    }

    fun setOnInfoClick(listener: View.OnClickListener) {
        headerBinding.infoIcon.setOnClickListener(listener)
    }
}
