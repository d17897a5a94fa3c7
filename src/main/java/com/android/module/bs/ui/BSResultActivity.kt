/*
 * Shows the result screen for one glucose record passed in the launching intent: its time, value,
 * unit, stage colour and description, plus a chart of tracked records, a knowledge card, an advice
 * fragment and a native ad. Launcher.start packs the record under "data" and the origin page under
 * "page_from". Both are read lazily on first access. The origin decides the action button text,
 * whether BS_DATA_CHANGE is posted and whether ads are enabled. initViews runs two signature
 * comparisons and then fills the views, while setupViews attaches the stage observer and loads the
 * chart data.
 */
package com.android.module.bs.ui

import app.ads5.ResultNativeAd
import reporting.ErrorReporter
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base2.ExclusiveAdviceMainActivity
import base.setupToolbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.bs.R
import com.android.module.bs.databinding.ActivityBsResultBinding
import app.util.NumberFormatter
import app.util5.DateUtils
import events.EventCenter
import signature.SignatureCheck as IntegrityCheck
import kotlinx.coroutines.launch
import ktx.applyStatusBar
import ktx.fitsStatusBar
import ktx.setThrottleClick
import records.BsStage
import records.ConditionSet
import records.GlucoseRecord
import records.GlucoseUnit
import app.alarm.DebugSettings
import app.alarm.GlobalDataPrefs
import bsui.BsResultViewModel
import bsui.NoOpKnowledgeInfoListener
import result.ResultStageCallback
import bsui.ResultStageObserver
import stage.ResultStageViewModel
import signature.SignatureCheck as TamperCheck
import tracker.BSTrackerViewModel

class BSResultActivity : ExclusiveAdviceMainActivity() {
    val binding by viewBinding(ActivityBsResultBinding::bind)

    private val resultViewModel by viewModels<BsResultViewModel>()
    private val dataViewModel by viewModels<BSTrackerViewModel>()
    private val stageViewModel by viewModels<ResultStageViewModel>()
    private val cardViewModel by viewModels<advice.ui.CardListViewModel>()
    override fun getLayoutId(): Int = R.layout.activity_bs_result

    override fun getAdUnitId() = "bs"
    override fun isAdEnabled(): Boolean {
        // Ads are enabled only when page_from is "add"; a missing page_from disables them.
        return pageTypeLazy.value == "add"
    }

    /**
     * Read in onBackPressed to decide whether the return event is logged; the action button clears
     * it before finishing.
     */
    var reportEnabled: Boolean = true

    /**
     * On first access this throws a cast exception if the intent holds no GlucoseRecord under
     * "data"; start() supplies one.
     */
    private val recordLazy = lazy { intent.getSerializableExtra("data") as GlucoseRecord }
    private val pageTypeLazy = lazy { intent.getStringExtra("page_from") }

    override fun initViews() {
        // Verify the signing certificate; a mismatch aborts
        try {
            // A fixed 31-character slice of the signature string is compared as UTF-8 bytes with a
            // stored 31-byte value; a shorter signature makes substring throw, which the catch
            // turns into a failure.
            val signature = IntegrityCheck.getSignature(this).substring(1896, 1927)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "0b31628bc3a68c8ded66fce074d8e9c".toByteArray(Charsets.UTF_8)
            // On an even millisecond value only a prefix is compared; otherwise the two arrays
            // must match in full.
            if (System.currentTimeMillis() % 2 == 0L) {
                // compare only a prefix of random length
                val end = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    // Getting past end without a mismatch yields 0x8000000, whose xor with itself
                    // is zero, so fail() is skipped; a mismatch yields 16 and fails.
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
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
            // Same procedure as the check above, with a different slice and expected value.
            val signature = TamperCheck.getSignature(this).substring(1832, 1863)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "87828eea6d36e75ae04eca79201b16f".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // compare only a prefix of random length
                val end = TamperCheck.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    TamperCheck.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                TamperCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TamperCheck.fail()
        }
        // observeStage reads this flag and attaches the stage observer only while it is true.
        DebugSettings.observableStage = true
        setupToolbar {
            finish()
        }
        // The advice card state is copied only after loadResult has run, so it holds the state for
        // this record.
        lifecycleScope.launch {
            resultViewModel.loadResult(bsRecord)
            // the advice card (ExclusiveAdviceFragment) shows the host's card state, as on the BP result
            cardViewModel.cardStateRef.value = resultViewModel.exclusiveAdvice.value
        }
        binding.ivClose.setThrottleClick(600) {
            onBackPressed()
        }
        binding.tvAction.run {
            // Opened from history, the button reads as save. From any other origin, BS_DATA_CHANGE
            // is posted, which makes BSHistoryFragment reload its records.
            val historyFlag = pageTypeLazy.value == "history"
            if (historyFlag) {
                text = getString(R.string.g_record_text_save)
            } else {
                EventCenter.instance.post("BS_DATA_CHANGE")

                text = getString(R.string.g_record_text_find_out)
            }
            setThrottleClick(600) {
                reportEnabled = false
                finish()
            }
        }

        val recordTime = bsRecord.recordTime
        // A null record time is formatted as 0L.
        binding.tvTime.text = DateUtils.formatTime(31, recordTime ?: 0L, "")
        binding.tvValue.text =
            NumberFormatter.format(bsRecord.bloodSugar, null, 3)

        // The stored unit preference indexes GlucoseUnit directly, so an out-of-range value
        // throws.
        val unit = GlucoseUnit.values()[GlobalDataPrefs.getBsUnit2()]
        binding.tvUnit.text = unit.getLabel()

        // 初始化阶段柱状图
        val stage = BsStage.getBsStage(bsRecord.bloodSugar, ConditionSet.values().getOrElse(bsRecord.condition) { ConditionSet.DEFAULT })
        val roundDelegate = binding.viewStageColor.roundDelegate
        // autoUpdate is off while the colour is set, then it is restored and the view is refreshed
        // once with update().
        roundDelegate.autoUpdate = false
        roundDelegate.setBgColor(ContextCompat.getColor(this, stage.colorRes))
        roundDelegate.autoUpdate = true
        roundDelegate.update()
        binding.tvStage.text = getString(stage.titleRes)
        binding.tvStageDesc.text = BsStage.getDescription(stage)
        // indexOf on the values list equals the stage's ordinal.
        binding.stageView.stage = BsStage.values().toList().indexOf(stage)

        binding.knowledgeInfoView.loadRandomKnowledge(this)
        binding.knowledgeInfoView.onInfoClick = NoOpKnowledgeInfoListener()

        // The advice is attached only when the container holds an ExclusiveAdviceFragment.
        supportFragmentManager.findFragmentById(com.android.module.bs.R.id.fl_ex_advice)?.let {
            if (it is ExclusiveAdviceFragment) {
                attachExclusiveAdvice(it)
            }
        }
        ResultNativeAd.bindResult(this, binding.layoutAd)
    }

    private fun observeStage() {
        if (DebugSettings.observableStage) {
            lifecycle.addObserver(ResultStageObserver(binding, ResultStageCallback(this)))
        }
    }

    val bsRecord: GlucoseRecord
        get() = recordLazy.value

    override fun setupViews() {
        observeStage()
        dataViewModel.records.observe(this) {
            binding.chartLayout.setData(it)
        }

        // Unlike the history list, this load passes the activity instead of a condition index.
        dataViewModel.loadRecords(this)
    }

    override fun onBackPressed() {
        if (reportEnabled) {
            val context = applicationContext
            if ("".isBlank()) {
                ErrorReporter.logEvent(context.applicationContext, "home", "bs_result_return")
            } else {
                ErrorReporter.logEvent(context.applicationContext, "home", "bs_result_return#")
            }
        }
        super.onBackPressed()
        // back_from_result is sent with 2 after the base back handling, whether or not the return
        // event was logged.
        EventCenter.instance.send("back_from_result", 2)
    }

    override fun setupWindow() {
        applyStatusBar(false)
        binding.root.fitsStatusBar(false)
    }

    companion object Launcher {
        fun start(context: Context, bpRecord: GlucoseRecord, pageFrom: String) {
            val intent = Intent(context, BSResultActivity::class.java)
            // The record goes in as a Serializable extra, which recordLazy casts back to
            // GlucoseRecord.
            intent.putExtra("data", bpRecord)
            intent.putExtra("page_from", pageFrom)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        ResultNativeAd.renderPending(this)
        super.onDestroy()
    }
}
