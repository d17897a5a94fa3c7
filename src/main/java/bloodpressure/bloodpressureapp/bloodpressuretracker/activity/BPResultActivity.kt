/*
 * Shows one blood pressure reading passed in through the intent: checkRecord closes the screen
 * when the reading has no time, otherwise it starts loading stored records, and setupViews fills
 * the values, the level's color, title, text and stage, the advice cards, the tracker and the
 * native ad. The pageFrom extra picks the speed-check button text, whether the ad is cached,
 * whether the tracker header shows and the traffic source. The start helper packs the record,
 * pageFrom and a result name into the intent and opens the screen for a result.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.app.Activity
import android.content.Intent

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import advice.ui.AdviceItem
import advice.ui.CardListViewModel
import app.ads5.ResultNativeAd
import analytics.AnalyticsHolder
import app.base2.ExclusiveAdviceMainActivity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

import compat.ColorUtils
import com.android.biz.ExclusiveAdviceFragment
import app.util5.BloodPressureLevel
import app.util5.DateUtils
import databinding.BPResultBinding
import app.events.EventReporter
import kotlinx.coroutines.launch
import app.alarm.GlobalDataPrefs
import app.records.util.UserRecordUtils
import app.fragment.home.BPResultViewModel
import strings.StringDecoder
import androidx.activity.ComponentActivity
import ktx.setThrottleClick
import util.screenViewEvent
import util.show
import viewbinding.ActivityBindingDelegate
import views.ViewFinder.findRootView

/**
 * A [Activity] that shows the result of the measurement
 */
class BPResultActivity : ExclusiveAdviceMainActivity() {

    val binding: BPResultBinding by ActivityBindingDelegate { activity: ComponentActivity ->
        BPResultBinding.bind(findRootView(activity))
    }

    val resultViewModel: BPResultViewModel by viewModels()
    val chartViewModel: CardListViewModel by viewModels()
    /**
     * Refilled in place by the records observer, so it holds the latest loaded records.
     */
    val history = arrayListOf<UserRecord>()
    val adviceList: MutableList<AdviceItem> = ArrayList()

    val record by lazy {
        // The record extra must be present, because the cast to a non-null UserRecord fails on a
        // missing extra.
        intent.getSerializableExtra(StringDecoder.decode("", "")) as UserRecord
    }
    val pageFrom by lazy {
        intent.getStringExtra(StringDecoder.decode("", ""))
    }

    /**
     * A recordTime of 0 is taken as an unset reading, so the screen closes without loading
     * anything.
     */
    override fun checkRecord() {
        // check if init record is correct
        if (record.recordTime != 0L)
            lifecycleScope.launch { resultViewModel.loadAllData() }
        else
            finish()
    }

    override fun setupViews() {

        GlobalDataPrefs.bpResultShowedPref = true

        lifecycleScope.launch {
            // Each new records list replaces the whole history rather than appending to it, so
            // repeated emissions do not pile up duplicates.
            resultViewModel.records.observe(this@BPResultActivity) { records ->
                history.clear()
                history.addAll(records)
            }
        }
        lifecycleScope.launch { BPResultObserveCoroutine(this@BPResultActivity) }

        // show interstitial ad callback
        if (isAdEnabled()) {
            checkInterstitialAdShow {
                enableAd()
            }
        }

        // init UI action
        binding.tvActionNext.setThrottleClick(600L) {
            finish()
        }

        // When pageFrom matches neither value, the button keeps the text from the layout.
        if (pageFrom == StringDecoder.decode("", "")) {
            binding.tvActionSpeedCheck.text = getString(R.string.speedCheck)
        } else if (pageFrom == StringDecoder.decode("", "")) {
            binding.tvActionSpeedCheck.text = getString(R.string.save_exit)
        }

        binding.tvActionSpeedCheck.setThrottleClick(600L) {
            // The ad is cached only when pageFrom matches; the speed check opens in the listener,
            // marked as coming from this result.
            checkAdShow(
                isCacheAd = (pageFrom == StringDecoder.decode("", "")),
                listener = {
                    SpeedCheckActivity.launch(activity = this, isFromResult = true)
                },
            )
        }
        val dateStr = DateUtils.format(15, record.recordTime, StringDecoder.decode("", ""))
        binding.tvResultDate.text = dateStr
        binding.tvResultValueBpH.text = record.systolic.toString()
        binding.tvResultValueBpL.text = record.diastolic.toString()
        binding.tvResultValuePulse.text = record.pulse.toString()

        // show result UI
        val level = UserRecordUtils.getBloodPressureLevel(record)
        binding.vResultStatus.getRoundDelegate().run {
            // hold back redrawing until the color is set
            autoUpdate = false
            // applyChanges below pushes the level color in a single update once autoUpdate is back
            // on.
            setBackgroundColor(ColorUtils.getColor(this@BPResultActivity, level.getLevelColor()))
            autoUpdate = true
            applyChanges()
        }
        binding.tvResultStatus.text = getString(level.getLevelTitleId())
        binding.tvResultDesc.text = getString(level.getLevelDescId())
        // Stage is the level's position in BloodPressureLevel's declaration order, so the third
        // constant gives stage 2.
        binding.vResultStages.stage = BloodPressureLevel.values().toList().indexOf(level)

        // load the advice cards for this record
        lifecycleScope.launch {
            // The advice is built inside a coroutine, so the card state is set after setupViews
            // has returned.
            chartViewModel.cardStateRef.value = resultViewModel.createExclusiveAdvice(this@BPResultActivity, level)
        }

        binding.vTracker.setRecords(this, history)
        // The tracker header is hidden only when pageFrom equals this value.
        binding.vTracker.headerBinding.root.isVisible = pageFrom != StringDecoder.decode("", "")

        binding.vTracker.setOnInfoClick { }

        val fragment = supportFragmentManager.findFragmentById(R.id.fcv_exclusive)

        // Advice is attached only when the container holds an ExclusiveAdviceFragment.
        if (fragment != null && fragment is ExclusiveAdviceFragment)
            attachExclusiveAdvice(fragment)

        ResultNativeAd.bindResult(this, binding.frameNative)
    }

    /** The interstitial's close hands back here; nothing more is switched on (as on the HR result). */
    private fun enableAd() {
    }

    fun onEvent() {
        screenViewEvent(false)
        binding.root.show(false)
    }

    override fun getAdUnitId(): String = StringDecoder.decode("", "")
    override fun getTrafficSource(): String {
        // Any pageFrom other than the matched value is reported as organic.
        return if (pageFrom == StringDecoder.decode("", "")) { StringDecoder.decode("", "") } else { "organic" }
    }
    /**
     * Ads run only when this extra equals the decoded value.
     */
    override fun isAdEnabled(): Boolean =
        intent.getStringExtra(StringDecoder.decode("", "")) == StringDecoder.decode("", "")

    override fun getLayoutId(): Int {
        return R.layout.activity_bp_result
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back events are sent after the default back handling has run.
        onBackNavigated()
    }

    fun onBackNavigated() {
        EventReporter.sendHomeEvent(applicationContext, StringDecoder.decode("", ""), "")
        AnalyticsHolder.instance.record("back_from_result", 1)
    }

    override fun onDestroy() {
        // Pending native ad work is handled before the activity's own teardown.
        ResultNativeAd.renderPending(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Results coming back from this screen carry request code 1000.
         */
        const val REQUEST_CODE = 1000

        fun start(
            context: Activity,
            bpRecord: UserRecord,
            pageFrom: String,
            resultActivityName: String = StringDecoder.decode("", ""),
        ) {
            // The same intent receives all three extras and is then started for a result with
            // REQUEST_CODE.
            Intent(context, BPResultActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), bpRecord)
                putExtra(StringDecoder.decode("", ""), pageFrom)
                putExtra(StringDecoder.decode("", ""), resultActivityName)
                context.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}
