/*
 * Builds a HistoryBinding for a HostActivity by finding its root view and then fetching each
 * expected child view by resource id. Each lookup is cast to the view type the layout should hold.
 * When a child is absent, the lookup ends in missingView, which throws instead of returning null.
 * Some lookups keep their result for the binding, while others only confirm that the view is
 * present. The nested empty-state views are looked up under their own included view and wrapped in
 * an EmptyTrackerBinding before everything goes to the HistoryBinding constructor.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout

import com.android.module.framework.view.RadiusCardView

import strings.StringDecoder
import app.binding.ViewFinder
import app.databinding.EmptyTrackerBinding
import app.databinding.HistoryBinding
import app.finder.ViewLookup
import app.host.HostActivity

/**
 * Implements the function type from HostActivity to HistoryBinding, so an instance can be called
 * like a function or passed wherever such a function is expected.
 */
class ViewBinder : (HostActivity) -> HistoryBinding {
    override fun invoke(activity: HostActivity): HistoryBinding {
        // All top-level lookups below use this root as their parent. The root must itself be a
        // ConstraintLayout, because it is cast to one as clRoot.
        val view = ViewFinder.findRootView(activity)

        // Reports a required child view that the inflated layout lacks
        fun missingView(parent: View, id: Int): Nothing {
            // The return type is Nothing, so each "?: missingView(...)" leaves the lookup with a
            // non-null type. The thrown message appends the id's full resource name, read from the
            // parent's resources, to a decoded prefix.
            val resourceName = parent.resources.getResourceName(id)
            throw NullPointerException(StringDecoder.decode("", "") + resourceName)
        }

        // The result is discarded, so this line only fails early when the child is absent. A child
        // of a different type fails the cast with ClassCastException instead of reaching
        // missingView.
        ViewLookup.findChildViewById(2131361819, view) as AppCompatImageView? ?: missingView(view, 2131361819)
        val ivRefresh = ViewLookup.findChildViewById(2131361820, view) as AppCompatImageView?
            ?: missingView(view, 2131361820)
        val ivAddFirstRecord = ViewLookup.findChildViewById(2131361835, view) as AppCompatImageView?
            ?: missingView(view, 2131361835)
        val ivAddRecord = ViewLookup.findChildViewById(2131361837, view) as AppCompatImageView?
            ?: missingView(view, 2131361837)
        ViewLookup.findChildViewById(2131361847, view) as AppCompatTextView? ?: missingView(view, 2131361847)
        val tvDiastolic = ViewLookup.findChildViewById(2131361857, view) as AppCompatTextView?
            ?: missingView(view, 2131361857)
        ViewLookup.findChildViewById(2131361858, view) as AppCompatTextView? ?: missingView(view, 2131361858)
        val tvDiastolicLabel = ViewLookup.findChildViewById(2131361859, view) as AppCompatTextView?
            ?: missingView(view, 2131361859)
        val tvStatisticsMode = ViewLookup.findChildViewById(2131361860, view) as AppCompatTextView?
            ?: missingView(view, 2131361860)
        val tvDimensionality = ViewLookup.findChildViewById(2131361864, view) as AppCompatTextView?
            ?: missingView(view, 2131361864)
        val tvPulse = ViewLookup.findChildViewById(2131361880, view) as AppCompatTextView?
            ?: missingView(view, 2131361880)
        ViewLookup.findChildViewById(2131361881, view) as AppCompatTextView? ?: missingView(view, 2131361881)
        val tvPulseLabel = ViewLookup.findChildViewById(2131361882, view) as AppCompatTextView?
            ?: missingView(view, 2131361882)
        val tvSystolic = ViewLookup.findChildViewById(2131361907, view) as AppCompatTextView?
            ?: missingView(view, 2131361907)
        ViewLookup.findChildViewById(2131361908, view) as AppCompatTextView? ?: missingView(view, 2131361908)
        val tvSystolicLabel = ViewLookup.findChildViewById(2131361909, view) as AppCompatTextView?
            ?: missingView(view, 2131361909)
        ViewLookup.findChildViewById(2131361911, view) as AppCompatTextView? ?: missingView(view, 2131361911)
        ViewLookup.findChildViewById(2131362034, view) as RadiusCardView? ?: missingView(view, 2131362034)
        val clRoot = view as ConstraintLayout
        ViewLookup.findChildViewById(2131362259, view) as ConstraintLayout? ?: missingView(view, 2131362259)
        val clTracker = ViewLookup.findChildViewById(2131362260, view) as ConstraintLayout?
            ?: missingView(view, 2131362260)

        // Included layout shown when there are no records
        val emptyView = ViewLookup.findChildViewById(2131362370, view) ?: missingView(view, 2131362370)
        // These lookups pass emptyView as the parent, and their errors use emptyView's resources.
        // Two of these ids repeat ones already required under the root.
        ViewLookup.findChildViewById(2131361819, emptyView) as AppCompatImageView?
            ?: missingView(emptyView, 2131361819)
        ViewLookup.findChildViewById(2131361847, emptyView) as AppCompatTextView?
            ?: missingView(emptyView, 2131361847)
        val clEmptyContent = ViewLookup.findChildViewById(2131362211, emptyView) as ConstraintLayout?
            ?: missingView(emptyView, 2131362211)
        ViewLookup.findChildViewById(2131362219, emptyView) as ConstraintLayout?
            ?: missingView(emptyView, 2131362219)
        val emptyRoot = emptyView as ConstraintLayout
        ViewLookup.findChildViewById(2131363493, emptyView) as TextView? ?: missingView(emptyView, 2131363493)
        // Only the content area and the included root are kept. The other children checked above
        // are not passed on.
        val layoutEmpty = EmptyTrackerBinding(clEmptyContent, emptyRoot)

        ViewLookup.findChildViewById(2131362480, view) as Guideline? ?: missingView(view, 2131362480)
        ViewLookup.findChildViewById(2131362481, view) as Guideline? ?: missingView(view, 2131362481)
        ViewLookup.findChildViewById(2131363111, view) as NestedScrollView? ?: missingView(view, 2131363111)
        val rvRecords = ViewLookup.findChildViewById(2131363207, view) as RecyclerView?
            ?: missingView(view, 2131363207)
        val trackerChart = ViewLookup.findChildViewById(2131363389, view) as TrackerChartLayout?
            ?: missingView(view, 2131363389)

        // The arguments are positional, so swapping two arguments of the same view type would
        // compile but bind the wrong views. All sixteen must follow HistoryBinding's parameter
        // order.
        return HistoryBinding(
            ivRefresh, ivAddFirstRecord, ivAddRecord, tvDiastolic,
            tvDiastolicLabel, tvStatisticsMode, tvDimensionality, tvPulse, tvPulseLabel,
            tvSystolic, tvSystolicLabel, clRoot, clTracker, layoutEmpty,
            rvRecords, trackerChart
        )
    }
}
