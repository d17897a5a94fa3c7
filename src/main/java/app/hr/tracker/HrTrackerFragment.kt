/*
 * Shows heart rate figures, a chart and up to three recent records from an activity-scoped
 * HistoryViewModel. bindView must run before initView, because initView reads the lateinit binding
 * that bindView sets. initView wires the measure and history buttons and starts collecting the
 * view model's state flow into TrackerCollectJob.TrackerEmitter, which draws the card. reloadData
 * and the hr_data_changed event both call loadData. The measure and history clicks post tracker
 * events through EventCenter.
 */
package app.hr.tracker

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.callbacks2.FragmentClickLambda
import app.plugins.HistoryFooterClickListener
import app.util5.ClickUtils
import com.android.module.hr.view.chart.TrackerChartLayout
import viewmodels.HistoryViewModel
import kotlinx.coroutines.launch
import bindings.TrackerBinding
import base.BaseFragment
import reporting.ErrorReporter
import events.EventCenter
import views.ViewFinder

class HRTrackerFragment : BaseFragment() {

    /**
     * The store and factory come from the activity, so one instance lives as long as the activity
     * and is shared by every caller that asks that store for HistoryViewModel; it is created on
     * the first read of value.
     */
    val viewModel: Lazy<HistoryViewModel> = createViewModelLazy(
        HistoryViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Set only by bindView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TrackerBinding
    /**
     * Caps the record rows that TrackerEmitter draws and decides when the history button appears:
     * with 5 records, 3 rows are shown and the button is visible.
     */
    val maxItems = 3

    // Binds the required views; throws if one of them is missing from the layout
    override fun bindView(view: View) {
        // missingId moves to each ID just before that ID is looked up, so the exception names the
        // first absent view. The icon, title, flow and three title texts are only checked;
        // TrackerBinding keeps the other seven views.
        var missingId = R.id.tracker_icon
        if ((ViewFinder.findChildViewById(R.id.tracker_icon, view) as AppCompatImageView?) != null) {
            missingId = R.id.tracker_title
            if ((ViewFinder.findChildViewById(R.id.tracker_title, view) as AppCompatTextView?) != null) {
                missingId = R.id.hr_tracker_history
                val historyButton = ViewFinder.findChildViewById(R.id.hr_tracker_history, view) as AppCompatTextView?
                if (historyButton != null) {
                    missingId = R.id.hr_tracker_chart
                    val chart = ViewFinder.findChildViewById(R.id.hr_tracker_chart, view) as TrackerChartLayout?
                    if (chart != null) {
                        missingId = R.id.tracker_add
                        val measureButton = ViewFinder.findChildViewById(R.id.tracker_add, view) as ConstraintLayout?
                        if (measureButton != null) {
                            missingId = R.id.hr_tracker_flow
                            if ((ViewFinder.findChildViewById(R.id.hr_tracker_flow, view) as Flow?) != null) {
                                missingId = R.id.hr_tracker_records
                                val recordContainer = ViewFinder.findChildViewById(R.id.hr_tracker_records, view) as LinearLayout?
                                if (recordContainer != null) {
                                    missingId = R.id.hr_tracker_avg_title
                                    if ((ViewFinder.findChildViewById(R.id.hr_tracker_avg_title, view) as TextView?) != null) {
                                        missingId = R.id.hr_tracker_avg
                                        val avgText = ViewFinder.findChildViewById(R.id.hr_tracker_avg, view) as TextView?
                                        if (avgText != null) {
                                            missingId = R.id.hr_tracker_max
                                            val maxText = ViewFinder.findChildViewById(R.id.hr_tracker_max, view) as TextView?
                                            if (maxText != null) {
                                                missingId = R.id.hr_tracker_min
                                                val minText = ViewFinder.findChildViewById(R.id.hr_tracker_min, view) as TextView?
                                                if (minText != null) {
                                                    missingId = R.id.hr_tracker_max_title
                                                    if ((ViewFinder.findChildViewById(R.id.hr_tracker_max_title, view) as TextView?) != null) {
                                                        missingId = R.id.hr_tracker_min_title
                                                        if ((ViewFinder.findChildViewById(R.id.hr_tracker_min_title, view) as TextView?) != null) {
                                                            binding = TrackerBinding(
                                                                historyButton,
                                                                chart,
                                                                measureButton,
                                                                recordContainer,
                                                                avgText,
                                                                maxText,
                                                                minText
                                                            )
                                                            // Reached only after all thirteen lookups succeed,
                                                            // so the throw below is skipped.
                                                            return
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup in the chain returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hr_tracker
    }

    /**
     * The card is drawn only from what the view model's state flow emits, and loadData is the
     * refresh call used here.
     */
    override fun reloadData() {
        val viewModel = viewModel.value
        viewModel.loadData()
    }

    override fun initView() {
        // Both listeners read binding, so this must run after bindView.
        ClickUtils.setDefaultClickListener(binding.measureButton, FragmentClickLambda(this, 2))
        ClickUtils.setDefaultClickListener(binding.historyButton, HistoryFooterClickListener(this, 2))
        // The view's lifecycleScope ends with the view, so a recreated view starts the only
        // collection.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.state.flow.collect(TrackerCollectJob.TrackerEmitter(this@HRTrackerFragment))
        }
    }

    override fun onMeasureClick() {
        val context = requireContext().applicationContext

        // The event name gets a trailing # when the check returns false; both names are logged
        // under the home category.
        if (ug.r_2.A("")) {
            ErrorReporter.logEvent(context.applicationContext, "home", "hr_tracker_measure")
        } else {
            ErrorReporter.logEvent(context.applicationContext, "home", "hr_tracker_measure#")
        }

        // The add screen is reached through whoever listens for tracker_to_add; 0 and tracker
        // travel with the event.
        EventCenter.instance.post("tracker_to_add", 0, "tracker")
    }

    override fun onHistoryClick() {
        // Posts tracker_to_history with the same arguments as the measure click.
        EventCenter.instance.post("tracker_to_history", 0, "tracker")
    }

    override fun onEventReceived(event: String, vararg args: Any?) {
        // This name must match the one returned by getEventNames; if only one of them is changed,
        // data changes no longer refresh the card.
        if (event == "hr_data_changed") {
            val viewModel = viewModel.value
            viewModel.loadData()
        }
    }

    /**
     * Lists the events this fragment subscribes to; onEventReceived handles only this one.
     */
    override fun getEventNames(): Array<String> {
        return arrayOf("hr_data_changed")
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
