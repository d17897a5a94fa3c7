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
import viewbinding.FragmentBindingDelegate as ViewBindingDelegate
import signature.SignatureCheck as IntegrityCheck
import app.check.AppValidator
import app.startup.StatisticsMode
import signature.SignatureCheck as SignatureVerifier
import reporting.ErrorReporter as SharedPreferencesHelper
import strings.StringDecoder
import signature.SignatureCheck as TamperGuard
import app.alarm.UserPrefs
import views.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackerFragment : BaseFragment() {

    // Binds the tracker layout, failing with the name of the first missing view
    val binding by ViewBindingDelegate { fragment: Fragment ->
        val view = fragment.requireView()
        var missingId = 2131361819
        if (ViewFinder.findChildViewById(2131361819, view) as AppCompatImageView? != null) {
            missingId = 2131361847
            if (ViewFinder.findChildViewById(2131361847, view) as AppCompatTextView? != null) {
                missingId = 2131361852
                if (ViewFinder.findChildViewById(2131361852, view) as AppCompatTextView? != null) {
                    missingId = 2131361853
                    if (ViewFinder.findChildViewById(2131361853, view) as AppCompatTextView? != null) {
                        missingId = 2131361854
                        val firstTextView = ViewFinder.findChildViewById(2131361854, view) as AppCompatTextView?
                        if (firstTextView != null) {
                            missingId = 2131361855
                            if (ViewFinder.findChildViewById(2131361855, view) as AppCompatTextView? != null) {
                                missingId = 2131361856
                                val secondTextView = ViewFinder.findChildViewById(2131361856, view) as AppCompatTextView?
                                if (secondTextView != null) {
                                    missingId = 2131361902
                                    if (ViewFinder.findChildViewById(2131361902, view) as AppCompatTextView? != null) {
                                        missingId = 2131361903
                                        if (ViewFinder.findChildViewById(2131361903, view) as AppCompatTextView? != null) {
                                            missingId = 2131361904
                                            val thirdTextView = ViewFinder.findChildViewById(2131361904, view) as AppCompatTextView?
                                            if (thirdTextView != null) {
                                                missingId = 2131361905
                                                if (ViewFinder.findChildViewById(2131361905, view) as AppCompatTextView? != null) {
                                                    missingId = 2131361906
                                                    val fourthTextView = ViewFinder.findChildViewById(2131361906, view) as AppCompatTextView?
                                                    if (fourthTextView != null) {
                                                        // The root view must be a ConstraintLayout
                                                        view as ConstraintLayout
                                                        missingId = 2131362260
                                                        val addButton = ViewFinder.findChildViewById(2131362260, view) as ConstraintLayout?
                                                        if (addButton != null) {
                                                            missingId = 2131362295
                                                            if (ViewFinder.findChildViewById(2131362295, view) as ConstraintLayout? != null) {
                                                                missingId = 2131362337
                                                                if (ViewFinder.findChildViewById(2131362337, view) as ConstraintLayout? != null) {
                                                                    missingId = 2131363111
                                                                    if (ViewFinder.findChildViewById(2131363111, view) as NestedScrollView? != null) {
                                                                        missingId = 2131363207
                                                                        val recyclerView = ViewFinder.findChildViewById(2131363207, view) as RecyclerView?
                                                                        if (recyclerView != null) {
                                                                            missingId = 2131363373
                                                                            if (ViewFinder.findChildViewById(2131363373, view) as ConstraintLayout? != null) {
                                                                                missingId = 2131363389
                                                                                val chart = ViewFinder.findChildViewById(2131363389, view) as TrackerChartLayout?
                                                                                if (chart != null) {
                                                                                    missingId = 2131363424
                                                                                    if (ViewFinder.findChildViewById(2131363424, view) as Barrier? != null) {
                                                                                        missingId = 2131363704
                                                                                        val extraView = ViewFinder.findChildViewById(2131363704, view) as View?
                                                                                        if (extraView != null) {
                                                                                            return@ViewBindingDelegate TrackerBinding(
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
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    private val viewModel: BPViewModel by activityViewModels()

    val items = ArrayList<Any>()

    override fun getLayoutId(): Int = R.layout.tracker

    private val recordKey by lazy {
        arguments?.getString(StringDecoder.decode("", ""))
    }

    override fun onAction(event: String, vararg args: Any) {
        if (event == StringDecoder.decode("", "")) {
            viewModel.loadAllData()
        }
    }

    override fun getPermissions(): Array<String> = arrayOf(StringDecoder.decode("", ""))

    override fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val dimensionality = StatisticsMode.values()[UserPrefs.trackerDimensionalityOrdinal]
        }
        // Load records from repository into ViewModel
        viewModel.loadAllData()
    }

    override fun setupViews() {
        val activity = getHostActivity()
        try {
            val signature = IntegrityCheck.signature(activity).substring(225, 256)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a random prefix of the signature
                val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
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
                    IntegrityCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        try {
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

        viewModel.records.observe(viewLifecycleOwner) { records ->
            if (records != null) {
                val chartData = ArrayList(records)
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
            openAddRecord()
        }
    }

    override fun saveHomeState() {
        val context = context
        if (context != null) {
            val event = StringDecoder.decode("", "")
            if ("".isBlank()) {
                SharedPreferencesHelper.save(context.applicationContext, "home", event)
            } else {
                SharedPreferencesHelper.save(context.applicationContext, "home", event + "#")
            }
        }
        openAddRecord()
    }

    fun openAddRecord() {
        val activity = getHostActivity()
        AppValidator.verifyPackage(activity)
        try {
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
            e.printStackTrace()
            TamperGuard.fail()
        }

        BPAddRecordActivity.Launcher.start(requireActivity(), recordKey)
    }

    override fun openHistory() {
        HistoryActivity.start(requireActivity(), null)
    }
}
