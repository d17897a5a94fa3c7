/*
 * Shows a summary of blood pressure records, reduced to one systolic, diastolic and pulse reading
 * according to a statistics mode. initialize runs two SignatureCheck comparisons, aligns the
 * labels for the layout direction and wires the click listeners. initData reads the mode ordinal
 * from UserPrefs and triggers refresh. refresh is launched on the IO dispatcher but switches to
 * Main before updateRecords touches views, and updateRecords toggles between the empty layout with
 * sample numbers and the tracker. A RESULT_OK from a launched activity refreshes the screen and
 * passes RESULT_OK back to this activity's caller.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.content.Intent
import android.view.Gravity
import android.view.View

import androidx.lifecycle.lifecycleScope

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

import java.util.Arrays

import app.base2.BaseActivity
import app.startup.StatisticsMode
import app.records.util.DateParser
import app.alarm.UserPrefs
import strings.StringDecoder
import locale.LocaleUtils
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import app.databinding.HistoryBinding
import signature.SignatureCheck as TamperCheck
import signature.SignatureCheck as TamperCheck2
import signature.SignatureCheck as TamperCheck3
import app.text.setCorners
import clicks.setOnDebouncedClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryWithTrackerActivity : BaseActivity() {

    public override fun initialize() {
        val appContext = applicationContext
        try {
            // Takes a 31-character slice of the string from getSignature and compares its bytes
            // with expected. On an even millisecond timestamp only a random-length prefix is
            // compared; otherwise the whole arrays are compared. Any mismatch calls fail(), and an
            // exception, such as substring on a shorter string, is caught and also calls fail().
            val signature = TamperCheck.getSignature(appContext).substring(846, 877).toByteArray()
            val expected = "".toByteArray()
            // Compares either a random-length prefix or the whole value
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt excludes its upper bound, while the loop range includes end. For a
                // 31-byte slice, end falls in 0..14, so between 1 and 15 leading bytes are
                // compared.
                val end = TamperCheck.random.nextInt(0, signature.size / 2)
                for (index in 0..end) {
                    if (signature[index] != expected[index]) {
                        TamperCheck.fail()
                    }
                }
            } else if (!Arrays.equals(expected, signature)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }
        try {
            // Same comparison as above on a different character range of the value.
            val signature = TamperCheck2.getSignature(appContext).substring(941, 972).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperCheck2.random.nextInt(0, signature.size / 2)
                for (index in 0..end) {
                    if (signature[index] != expected[index]) {
                        TamperCheck2.fail()
                    }
                }
            } else if (!Arrays.equals(expected, signature)) {
                TamperCheck2.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck2.fail()
        }
        // Labels align toward the start of reading: right in right-to-left locales, left
        // otherwise.
        val horizontalGravity = if (LocaleUtils.isRtl(this)) Gravity.RIGHT else Gravity.LEFT
        binding.tvSystolicLabel.gravity = horizontalGravity
        binding.tvDiastolicLabel.gravity = horizontalGravity
        binding.tvPulseLabel.gravity = horizontalGravity

        // Tapping the tracker card closes the screen. Each listener gets 600 as its debounce
        // argument.
        binding.clTracker.setOnDebouncedClickListener(600) { finish() }

        // Three entry points, the empty-state content and both add icons, all open the add-record
        // screen.
        binding.layoutEmpty.clEmptyContent.setOnDebouncedClickListener(600) { addRecord() }
        binding.ivAddFirstRecord.setOnDebouncedClickListener(600) { addRecord() }
        binding.ivAddRecord.setOnDebouncedClickListener(600) { addRecord() }

        binding.tvDimensionality.setOnDebouncedClickListener(600) { }
        // refresh is launched on the IO dispatcher and moves back to Main itself, so the view
        // updates run on the main thread.
        binding.ivRefresh.setOnDebouncedClickListener(600) {
            lifecycleScope.launch(Dispatchers.IO) {
                refresh()
            }
        }
    }

    /**
     * The delegate builds the binding from the activity's root view, and getContentView reads
     * clRoot from it.
     */
    val binding: HistoryBinding by ActivityBindingDelegate { activity: HistoryWithTrackerActivity ->
        HistoryBinding.bind(ViewFinder.findRootView(activity))
    }

    public override fun getContentView(): View {
        return binding.clRoot
    }

    fun addRecord() {
        val checkContext = applicationContext
        try {
            // Third copy of the same slice comparison. It runs each time a record is added, before
            // the locale is applied and BPAddRecordActivity is started.
            val signature = TamperCheck3.getSignature(checkContext).substring(2439, 2470).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = TamperCheck3.random.nextInt(0, signature.size / 2)
                for (index in 0..end) {
                    if (signature[index] != expected[index]) {
                        TamperCheck3.fail()
                    }
                }
            } else if (!Arrays.equals(expected, signature)) {
                TamperCheck3.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck3.fail()
        }
        // LocaleUtils.apply receives the application context before the new screen starts, and its
        // result is not used.
        LocaleUtils.apply(checkContext)
        BPAddRecordActivity.Launcher.start(
            this,
            StringDecoder.decode("", ""))
    }

    /**
     * Holds the list read by updateRecords. Its first element is the reference record for the day
     * average and the one shown in modes 2 and 5.
     */
    var records: List<UserRecord> = mutableListOf()
    /**
     * Its ordinal selects both the reduction in updateRecords and the title string. initData
     * replaces the default with the stored ordinal.
     */
    var statisticsMode: StatisticsMode = StatisticsMode.DEFAULT
    var job: Job? = null

    /**
     * Chooses which layout is visible and one reading to show. With no records, the empty layout
     * shows a fixed sample of 117/79/78 under a parenthesized sample title; otherwise the tracker
     * shows a value reduced from records. Values are integers, so averages are truncated: systolic
     * readings of 120 and 125 show 122. This must run on the main thread because it sets view
     * visibility and text.
     */
    fun updateRecords() {
        val record: UserRecord
        val title: String
        if (records.isEmpty()) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.clTracker.visibility = View.GONE
            // Sample values shown while there are no records
            record = UserRecord()
            record.recordTime = DateParser.parseDate(StringDecoder.decode("", ""))
            record.systolic = 117
            record.diastolic = 79
            record.pulse = 78
            title = "(" + getString(R.string.tracker_mode_sample) + ")"
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
            binding.clTracker.visibility = View.VISIBLE
            val userDataList = records
            record = if (userDataList.isEmpty()) {
                UserRecord(0, 0, 0)
            } else when (statisticsMode.ordinal) {
                0 -> {
                    // Average of the records within one day of the first record
                    val dayRecords = ArrayList<UserRecord>()
                    for (item in userDataList) {
                        // Keeps records no more than 86400000 ms (24 hours) older than the first
                        // one. Records newer than the first give a negative difference and are
                        // also kept. For example, with the first record at 100000000 ms, a record
                        // at 10000000 ms differs by 90000000 and is excluded.
                        if (userDataList.first().recordTime - item.recordTime <= 86400000L) {
                            dayRecords.add(item)
                        }
                    }
                    if (dayRecords.isEmpty()) {
                        UserRecord(0, 0, 0)
                    } else {
                        var systolic = 0
                        var diastolic = 0
                        var pulse = 0
                        for (item in dayRecords) {
                            systolic += item.systolic
                            diastolic += item.diastolic
                            pulse += item.pulse
                        }
                        UserRecord(systolic / dayRecords.size, diastolic / dayRecords.size, pulse / dayRecords.size)
                    }
                }
                1 -> {
                    // Average of all records
                    var systolic = 0
                    var diastolic = 0
                    var pulse = 0
                    for (item in userDataList) {
                        systolic += item.systolic
                        diastolic += item.diastolic
                        pulse += item.pulse
                    }
                    UserRecord(systolic / userDataList.size, diastolic / userDataList.size, pulse / userDataList.size)
                }
                // Modes 2 and 5 both show a copy of the first record and differ only in the title
                // chosen below.
                2, 5 -> UserRecord(userDataList[0])
                3 -> {
                    // Highest value of each measurement
                    var systolic = Int.MIN_VALUE
                    var diastolic = Int.MIN_VALUE
                    var pulse = Int.MIN_VALUE
                    for (item in userDataList) {
                        if (item.systolic > systolic) {
                            systolic = item.systolic
                        }
                        if (item.diastolic > diastolic) {
                            diastolic = item.diastolic
                        }
                        if (item.pulse > pulse) {
                            pulse = item.pulse
                        }
                    }
                    UserRecord(systolic, diastolic, pulse)
                }
                4 -> {
                    // Lowest value of each measurement
                    var systolic = Int.MAX_VALUE
                    var diastolic = Int.MAX_VALUE
                    var pulse = Int.MAX_VALUE
                    for (item in userDataList) {
                        if (item.systolic < systolic) {
                            systolic = item.systolic
                        }
                        if (item.diastolic < diastolic) {
                            diastolic = item.diastolic
                        }
                        if (item.pulse < pulse) {
                            pulse = item.pulse
                        }
                    }
                    UserRecord(systolic, diastolic, pulse)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Title ordinals must stay aligned with the reduction branches above. A StatisticsMode
            // constant beyond ordinal 5 throws NoWhenBranchMatchedException in both places.
            title = getString(
                when (statisticsMode.ordinal) {
                    0 -> R.string.tracker_mode_day_average
                    1 -> R.string.tracker_mode_all_average
                    2 -> R.string.tracker_mode_latest
                    3 -> R.string.tracker_mode_max
                    4 -> R.string.tracker_mode_min
                    5 -> R.string.tracker_mode_sample
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

        binding.tvStatisticsMode.text = title

        binding.tvSystolic.text = record.systolic.toString()
        binding.tvDiastolic.text = record.diastolic.toString()
        binding.tvPulse.text = record.pulse.toString()

        val resources = resources
        // All three value views get the same corner radius from R.dimen.radius_size, reapplied on
        // every update.
        binding.tvSystolic.setCorners(resources.getDimensionPixelSize(R.dimen.radius_size))
        binding.tvDiastolic.setCorners(resources.getDimensionPixelSize(R.dimen.radius_size))
        binding.tvPulse.setCorners(resources.getDimensionPixelSize(R.dimen.radius_size))
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK triggers a reload. setResult passes it on, so this screen's caller also
        // receives RESULT_OK when it finishes.
        if (resultCode == RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                refresh()
            }
            setResult(RESULT_OK)
        }
    }

    private suspend fun refresh() {
        // withContext suspends until updateRecords finishes on Main, which keeps view access off
        // the IO threads that launch refresh.
        withContext(Dispatchers.Main) {
            updateRecords()
        }
    }

    public override fun onBackPressed() {
        // Back closes the screen directly with finish() instead of calling super.
        finish()
    }

    public override fun getLayoutId(): Int {
        return R.layout.history_activity_tracker
    }

    public override fun initData() {
        // Loading the mode and refreshing run as two separate coroutines. The stored ordinal
        // indexes StatisticsMode.values(), so an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        lifecycleScope.launch(Dispatchers.IO) {
            statisticsMode =
                StatisticsMode.values()[UserPrefs.trackerDimensionalityOrdinal]
        }
        lifecycleScope.launch(Dispatchers.IO) {
            refresh()
        }
    }
}
