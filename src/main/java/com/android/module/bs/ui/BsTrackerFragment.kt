/*
 * Drives a glucose tracker card. initViews shows a night mask when the stored night mode is on,
 * wires the add button and moves it up when the activity is not the task root. It then observes
 * the shared BSTrackerViewModel records through FunctionObserver, which forwards each value to a
 * UiActionCallback, and requests a refresh. The events BS_DATA_CHANGE and sync_data_event each
 * trigger another refresh. showRecords lists at most three records, with a "more" footer when
 * there are more. The add path opens AddBsRecordActivity with a prefilled GlucoseRecord, and the
 * history path opens BsHistoryActivity.
 */
package com.android.module.bs.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AppDataPrefs
import app.alarm.GlucoseReminderStore
import app.alarm.ThemeMode
import reporting.ErrorReporter
import app.callbacks2.RecordItemDecoration
import app.util.CollectionUtils
import app.text.StringUtils2
import app.tracker.BaseTrackerFragment
import app.ui.actions.MultiActionCallback
import app.ui.actions.UiActionCallback
import app.ui.actions.UiActionLambda
import app.util5.ClickUtils
import app.util5.SizeUtils
import viewbinding.FragmentBindingDelegate
import tracker.BSTrackerViewModel
import views.ViewFinder
import com.android.module.bs.R
import com.android.module.bs.adapter.BSHistoryAdapter
import com.android.module.bs.databinding.FragmentBsTrackerBinding
import com.android.module.bs.views.chart.TrackerChartLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.kproduce.roundcorners.RoundLinearLayout
import kotlin.jvm.internal.FunctionAdapter
import records.GlucoseRecord

class BsTrackerFragment : BaseTrackerFragment() {

    val binding: FragmentBsTrackerBinding by FragmentBindingDelegate(FragmentBinder())
    /**
     * The view model is scoped to the host activity, so every fragment in that activity shares one
     * instance and it outlives this fragment's view.
     */
    private val viewModel: BSTrackerViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_bs_tracker
    }

    override fun initViews() {
        // The mask is visible only when the saved mode equals NIGHT_MODE_ON's value. Any other
        // value hides it.
        binding.nightMaskView.setVisibility(if (AppDataPrefs.appNightMode == ThemeMode.NIGHT_MODE_ON.mode) View.VISIBLE else View.GONE)
        val binding = this.binding
        ClickUtils.setDebouncedClickListener(
            binding.addBackground,
            600L,
            MultiActionCallback(this, 6)
        )

        // When another activity sits below this one in the task, the add button gets a bottom
        // margin of dp_10. As task root, it keeps the margin from the layout.
        if (!requireActivity().isTaskRoot()) {
            val v = binding.addBackground
            val offSet =
                requireActivity().getResources().getDimensionPixelOffset(R.dimen.dp_10)
            // The layout params are changed and then set back, so the view requests a new layout
            // with the new margin.
            val lp = v.getLayoutParams() as ConstraintLayout.LayoutParams
            lp.bottomMargin = offSet
            v.setLayoutParams(lp)
        }

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and
        // it avoids stacking observers when the view is recreated.
        viewModel.records
            .observe(
                getViewLifecycleOwner(),
                FunctionObserver(UiActionCallback(this, 4))
            )

        viewModel.refresh(hostActivity())
    }

    /**
     * These names must match the strings checked in onEvent, or a subscribed event would be
     * received and ignored.
     */
    override fun getEventKeys(): Array<String> {
        return arrayOf<String>("BS_DATA_CHANGE", "sync_data_event")
    }

    override fun onAddClick() {
        // The event is logged only while the fragment has a context. openAddRecord still runs, and
        // it calls requireActivity, which throws if the fragment is detached.
        val activity = context
        if (activity != null) {
            if (StringUtils2.isEmpty("")) {
                ErrorReporter.logEvent(
                    activity.applicationContext,
                    "home",
                    "bs_tracker_add"
                )
            } else {
                ErrorReporter.logEvent(
                    activity.applicationContext,
                    "home",
                    "bs_tracker_add" + "#"
                )
            }
        }
        openAddRecord()
    }

    /** The add button's click. */
    fun onLayoutClicked() = onAddClick()

    override fun onHistoryClick() {
        val activity = hostActivity()
        activity.startActivity(Intent(activity, BsHistoryActivity::class.java))
    }

    /**
     * Any arguments are ignored. Both events reload all records through the view model.
     */
    override fun onEvent(event: String, vararg args: Any) {
        if ("BS_DATA_CHANGE" == event || "sync_data_event" == event) {
            viewModel.refresh(hostActivity())
        }
    }

    /**
     * Prefills a new record with 80.0, the stored reminder condition, the saved age and gender,
     * and the current time. It then opens the editor with is_edit set to false. Because
     * startActivityForResult is called on the activity, the result for request code 2200 goes to
     * the activity's onActivityResult, not to this fragment.
     */
    fun openAddRecord() {
        val activity = requireActivity()
        val data = GlucoseRecord(
            80.0,
            GlucoseReminderStore.condition
        )

        val e1 = AppDataPrefs
        data.age = e1.age
        data.gender = e1.gender
        data.recordTime = System.currentTimeMillis()

        val intent = Intent(
            activity,
            AddBsRecordActivity::class.java
        )
        // GlucoseRecord has to fit one of the putExtra overloads, such as Serializable or
        // Parcelable, for the record to travel in the intent.
        intent.putExtra("data", data)
        intent.putExtra("is_edit", false)
        activity.startActivityForResult(intent, 2200)
    }

    /**
     * size keeps the original count after the list is cut. For example, 5 records give the first 3
     * plus a footer. Exactly 3 records give all three and no footer.
     */
    fun showRecords(list: List<GlucoseRecord>) {
        var list = list
        val binding = this.binding
        val size = list.size
        if (size > 3) {
            list = CollectionUtils.takeFirst(3, list)
        }
        val adapter: BaseQuickAdapter<GlucoseRecord, BaseViewHolder> =
            BSHistoryAdapter(hostActivity(), list)
        if (size > 3) {
            // The footer is inflated without a parent, so the layout_ attributes on its root are
            // not turned into layout params.
            val view =
                LayoutInflater.from(hostActivity()).inflate(R.layout.home_footer_more, null)
            ClickUtils.setDefaultClickListener(
                view,
                UiActionLambda(this, 3)
            )
            adapter.addFooterView(view)
        }
        val rv = binding.rvList
        // Without this check, every call would add another decoration and the spacing would add
        // up.
        if (rv.getItemDecorationCount() <= 0) {
            // The top and right insets are 14 and 90 converted to scaled pixels. The left, bottom
            // and spacing values stay at 0.
            val top = SizeUtils.toScaledPixels(14f)
            val right = SizeUtils.toScaledPixels(90f)
            val decoration = RecordItemDecoration()
            decoration.left = 0
            decoration.bottom = 0
            decoration.right = right
            decoration.top = top
            decoration.spacing = 0
            rv.addItemDecoration(decoration)
        }
        // Each call builds a new adapter that replaces the previous one, footer included.
        rv.setAdapter(adapter)
    }

    /**
     * Wraps a UiActionCallback as a LiveData Observer. equals and hashCode follow the wrapped
     * callback, so two wrappers around equal callbacks count as the same observer, for example
     * when removing an observer.
     */
    class FunctionObserver(private val callback: UiActionCallback) : Observer<Any?>,
        FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        /**
         * Each value, null included, is passed on unchanged.
         */
        override fun onChanged(obj: Any?) {
            callback.invoke(obj)
        }

        override fun equals(other: Any?): Boolean {
            // Comparison works against any Observer that also exposes a function delegate, not
            // only against this class.
            if (other is Observer<*> && other is FunctionAdapter) {
                return callback == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * requireView throws unless the fragment's view exists, so this must run between view creation
     * and view destruction.
     */
    class FragmentBinder : (Fragment) -> FragmentBsTrackerBinding {
        // Looks up every required child view and reports the first missing one by its resource name.
        override fun invoke(fragment: Fragment): FragmentBsTrackerBinding {
            // The view found under tv_title is the one stored as nightMaskView. top_header,
            // ivCatHead, tv_glucose_unit, blood_sugar_title and blood_sugar_value_text are checked
            // for presence only.
            val view = fragment.requireView()
            var id = R.id.tv_pwd_null
            val tvPwdNull = ViewFinder.requireChild<TextView>(id, view)
            if (tvPwdNull != null) {
                id = R.id.tv_time
                val tvTime = ViewFinder.requireChild<TextView>(id, view)
                if (tvTime != null) {
                    id = R.id.tv_bs
                    val tvBs = ViewFinder.requireChild<TextView>(id, view)
                    if (tvBs != null) {
                        id = R.id.add_background
                        val addBackground = ViewFinder.requireChild<RoundLinearLayout>(id, view)
                        if (addBackground != null) {
                            id = R.id.top_header
                            if (ViewFinder.requireChild<Flow>(id, view) != null) {
                                id = R.id.rvList
                                val rvList = ViewFinder.requireChild<RecyclerView>(id, view)
                                if (rvList != null) {
                                    id = R.id.chart_layout
                                    val chartLayout = ViewFinder.requireChild<TrackerChartLayout>(id, view)
                                    if (chartLayout != null) {
                                        id = R.id.ivCatHead
                                        if (ViewFinder.requireChild<AppCompatTextView>(id, view) != null) {
                                            id = R.id.tv_glucose_unit
                                            if (ViewFinder.requireChild<TextView>(id, view) != null) {
                                                id = R.id.blood_sugar_title
                                                if (ViewFinder.requireChild<TextView>(id, view) != null) {
                                                    id = R.id.blood_sugar_value_text
                                                    if (ViewFinder.requireChild<TextView>(id, view) != null) {
                                                        id = R.id.tv_title
                                                        val nightMaskView = ViewFinder.requireChild<View>(id, view)
                                                        if (nightMaskView != null) {
                                                            view as ConstraintLayout
                                                            return FragmentBsTrackerBinding(
                                                                tvPwdNull, tvTime, tvBs, addBackground, rvList,
                                                                chartLayout, nightMaskView
                                                            )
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
            // id holds the ID of the lookup that failed, so the message names that view.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
