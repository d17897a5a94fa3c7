/*
 * Shows the tracker screen: a chart and a record list fed from a records LiveData that is shared
 * with the host activity. The binding is built lazily by looking up every layout view in a fixed
 * order and throwing with the name of the first one absent. initData and a matching onAction event
 * ask the view model to reload, and the observer set up in setupViews redraws the chart with a
 * copy of each emitted list. setupViews first runs two signature checks, then wires the list
 * decoration, the observer and the add button. The add button and saveHomeState both lead to
 * openAddRecord, which runs package and signature checks before starting the add-record activity
 * with the key from the fragment arguments.
 */
package app.settings

import android.view.View
import app.callbacks2.RecordItemDecoration
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.HistoryActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.chart.TrackerChartLayout
import app.util5.ClickUtils
import databinding.TrackerBinding
import viewbinding.FragmentBindingDelegate
import signature.SignatureCheck as IntegrityCheck
import app.check.AppValidator
import app.startup.StatisticsMode
import signature.SignatureCheck as SignatureVerifier
import reporting.ErrorReporter
import strings.StringDecoder
import signature.SignatureCheck as TamperGuard
import app.alarm.UserPrefs
import views.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackerFragment : BaseFragment() {

    // Binds the tracker layout, failing with the name of the first missing view
    val binding by FragmentBindingDelegate { fragment: Fragment ->
        val view = fragment.requireView()
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null and the chain falls through, missingId still names the absent view.
        var missingId = R.id.tracker_icon
        // There are 21 lookups, each nested inside the success of the previous one; most are only
        // checked for presence, and only the eight views held in local variables reach
        // TrackerBinding. For example, if tracker_sys_unit is absent, the chain stops there with
        // missingId equal to tracker_sys_unit.
        if (ViewFinder.findChildViewById(R.id.tracker_icon, view) as AppCompatImageView? != null) {
            missingId = R.id.tracker_title
            if (ViewFinder.findChildViewById(R.id.tracker_title, view) as AppCompatTextView? != null) {
                missingId = R.id.tracker_sys_title
                if (ViewFinder.findChildViewById(R.id.tracker_sys_title, view) as AppCompatTextView? != null) {
                    missingId = R.id.tracker_sys_unit
                    if (ViewFinder.findChildViewById(R.id.tracker_sys_unit, view) as AppCompatTextView? != null) {
                        missingId = R.id.tracker_sys_max
                        // The sys max text is kept as the first TextView argument of the binding;
                        // the three siblings below follow as sys min, dia max and dia min.
                        val firstTextView = ViewFinder.findChildViewById(R.id.tracker_sys_max, view) as AppCompatTextView?
                        if (firstTextView != null) {
                            missingId = R.id.tracker_sys_to
                            if (ViewFinder.findChildViewById(R.id.tracker_sys_to, view) as AppCompatTextView? != null) {
                                missingId = R.id.tracker_sys_min
                                val secondTextView = ViewFinder.findChildViewById(R.id.tracker_sys_min, view) as AppCompatTextView?
                                if (secondTextView != null) {
                                    missingId = R.id.tracker_dia_title
                                    if (ViewFinder.findChildViewById(R.id.tracker_dia_title, view) as AppCompatTextView? != null) {
                                        missingId = R.id.tracker_dia_unit
                                        if (ViewFinder.findChildViewById(R.id.tracker_dia_unit, view) as AppCompatTextView? != null) {
                                            missingId = R.id.tracker_dia_max
                                            val thirdTextView = ViewFinder.findChildViewById(R.id.tracker_dia_max, view) as AppCompatTextView?
                                            if (thirdTextView != null) {
                                                missingId = R.id.tracker_dia_to
                                                if (ViewFinder.findChildViewById(R.id.tracker_dia_to, view) as AppCompatTextView? != null) {
                                                    missingId = R.id.tracker_dia_min
                                                    val fourthTextView = ViewFinder.findChildViewById(R.id.tracker_dia_min, view) as AppCompatTextView?
                                                    if (fourthTextView != null) {
                                                        // The root view must be a ConstraintLayout
                                                        view as ConstraintLayout
                                                        // The cast on the previous statement throws
                                                        // ClassCastException for a root of another type, so
                                                        // that failure is not reported through missingId.
                                                        missingId = R.id.tracker_add
                                                        val addButton = ViewFinder.findChildViewById(R.id.tracker_add, view) as ConstraintLayout?
                                                        if (addButton != null) {
                                                            missingId = R.id.tracker_sys_card
                                                            if (ViewFinder.findChildViewById(R.id.tracker_sys_card, view) as ConstraintLayout? != null) {
                                                                missingId = R.id.tracker_dia_card
                                                                if (ViewFinder.findChildViewById(R.id.tracker_dia_card, view) as ConstraintLayout? != null) {
                                                                    missingId = R.id.tracker_scroll
                                                                    if (ViewFinder.findChildViewById(R.id.tracker_scroll, view) as NestedScrollView? != null) {
                                                                        missingId = R.id.tracker_list
                                                                        val recyclerView = ViewFinder.findChildViewById(R.id.tracker_list, view) as RecyclerView?
                                                                        if (recyclerView != null) {
                                                                            missingId = R.id.tracker_chart_card
                                                                            if (ViewFinder.findChildViewById(R.id.tracker_chart_card, view) as ConstraintLayout? != null) {
                                                                                missingId = R.id.tracker_chart
                                                                                val chart = ViewFinder.findChildViewById(R.id.tracker_chart, view) as TrackerChartLayout?
                                                                                if (chart != null) {
                                                                                    missingId = R.id.tracker_barrier
                                                                                    if (ViewFinder.findChildViewById(R.id.tracker_barrier, view) as Barrier? != null) {
                                                                                        missingId = R.id.tracker_bottom_space
                                                                                        val extraView = ViewFinder.findChildViewById(R.id.tracker_bottom_space, view) as View?
                                                                                        if (extraView != null) {
                                                                                            // Reached only when all 21 lookups succeed; the
                                                                                            // argument order (four min and max texts, add
                                                                                            // button, list, chart, bottom space) must match the
                                                                                            // TrackerBinding constructor.
                                                                                            return@FragmentBindingDelegate TrackerBinding(
                                                                                                firstTextView, secondTextView, thirdTextView, fourthTextView,
                                                                                                addButton, recyclerView, chart, extraView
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup lands here; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // The decoded prefix plus the resource name becomes the exception message, so a layout
        // lacking a view fails on first binding access instead of yielding a half-filled binding.
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Scoped to the host activity, so fragments in the same activity share this instance and its
     * records LiveData.
     */
    private val viewModel: BPViewModel by activityViewModels()

    val items = ArrayList<Any>()

    override fun getLayoutId(): Int = R.layout.tracker

    /**
     * Read on the first call to openAddRecord; it is null when the fragment has no arguments or no
     * entry under the decoded key.
     */
    private val recordKey by lazy {
        arguments?.getString(StringDecoder.decode("", ""))
    }

    /**
     * Only the one decoded event name triggers a reload; any other event and all args are ignored.
     */
    override fun onAction(event: String, vararg args: Any) {
        if (event == StringDecoder.decode("", "")) {
            // A reload sets a new records value, which reruns the observer in setupViews and
            // redraws the chart.
            viewModel.loadAllData()
        }
    }

    /**
     * Returns exactly one permission name, decoded again on every call.
     */
    override fun getPermissions(): Array<String> = arrayOf(StringDecoder.decode("", ""))

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The stored ordinal indexes StatisticsMode.values(), so a value outside 0 until the
            // enum's size throws inside this IO coroutine rather than on the caller.
            val dimensionality = StatisticsMode.values()[UserPrefs.trackerDimensionalityOrdinal]
        }
        // Load records from repository into ViewModel
        viewModel.loadAllData()
    }

    /**
     * Both signature checks run before any view wiring, so the decoration, observer and click
     * listener are added only after the checks have been evaluated.
     */
    override fun setupViews() {
        val activity = getHostActivity()
        try {
            // Takes a 31-character window (indices 225 to 255) of the signature string; a shorter
            // string makes substring throw, and the catch below turns that into fail().
            val signature = IntegrityCheck.signature(activity).substring(225, 256)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond picks the comparison: even runs the
            // byte-by-byte prefix loop, odd compares the full byte arrays with contentEquals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a random prefix of the signature
                val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                // The loop ends with result 134217728 (0x8000000) only after every index from 0
                // through limit matched, or with 16 at the first mismatch.
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // 0x8000000 xor 0x8000000 is 0, so only the all-match outcome passes; 16 xor
                // 0x8000000 is nonzero and leads to fail().
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception from the signature lookup, the substring or the comparison is printed
            // and treated as a failed check.
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
            // SignatureVerifier is an import alias of the same SignatureCheck class as
            // IntegrityCheck, so this block repeats the first check on another 31-character
            // window, indices 809 to 839.
            val signature = SignatureVerifier.signature(activity).substring(809, 840)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a random prefix of the signature
                val limit = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // The dimension goes to bottomMargin alone; every other offset of the decoration,
        // including spacing, is set to zero.
        val margin = resources.getDimensionPixelSize(R.dimen.rec_item_view_margin)
        binding.recyclerView.addItemDecoration(
            RecordItemDecoration().apply {
                leftMargin = 0
                topMargin = 0
                rightMargin = 0
                bottomMargin = margin
                spacing = 0
            }
        )

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // LiveData delivers the latest list again when a new view observes, so the chart is
        // redrawn after view recreation.
        viewModel.records.observe(viewLifecycleOwner) { records ->
            if (records != null) {
                // ArrayList(records) copies the emitted list, so the chart works on its own list
                // rather than the object held by the LiveData.
                val chartData = ArrayList(records)
                // The update runs in a coroutine on the fragment's lifecycleScope, whose default
                // dispatcher is the main thread; any Throwable from updateChart is printed and
                // swallowed, leaving the rest of the screen usable.
                lifecycleScope.launch {
                    try {
                        binding.chart.updateChart(chartData)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Add-record button click
        ClickUtils.setThrottledClickListener(binding.addButton, 600L) {
            // Each click that the throttled listener accepts goes through openAddRecord, so the
            // package and signature checks run before every launch.
            openAddRecord()
        }
    }

    /**
     * Saves a "home" entry through ErrorReporter when a context is available, then opens the
     * add-record screen in either case.
     */
    override fun saveHomeState() {
        // context is null once the fragment is detached; the save is then skipped, and
        // openAddRecord still needs an attached activity for requireActivity.
        val context = context
        if (context != null) {
            val event = StringDecoder.decode("", "")
            if ("".isBlank()) {
                ErrorReporter.save(context.applicationContext, "home", event)
            } else {
                ErrorReporter.save(context.applicationContext, "home", event + "#")
            }
        }
        openAddRecord()
    }

    /**
     * Runs the package check, then a third signature check, and finally the launch, in that order;
     * the launch is the last step of this method.
     */
    fun openAddRecord() {
        val activity = getHostActivity()
        AppValidator.verifyPackage(activity)
        try {
            // TamperGuard is another alias of SignatureCheck; this window is indices 1675 to 1705,
            // again 31 characters, and it goes through the same even/odd comparison as the two
            // checks in setupViews.
            val signature = TamperGuard.signature(activity).substring(1675, 1706)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a random prefix of the signature
                val limit = TamperGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperGuard.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                TamperGuard.fail()
            }
        } catch (e: Exception) {
            // A failed lookup, substring or comparison here is also printed and then reported
            // through TamperGuard.fail().
            e.printStackTrace()
            TamperGuard.fail()
        }

        // This is where recordKey is first evaluated if it was not read before; it is forwarded
        // unchanged even when null.
        BPAddRecordActivity.Launcher.start(requireActivity(), recordKey)
    }

    /**
     * Opens HistoryActivity with null as its second argument; unlike openAddRecord, no package or
     * signature checks run first.
     */
    override fun openHistory() {
        HistoryActivity.start(requireActivity(), null)
    }
}
