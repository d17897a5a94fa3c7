/*
 * Shows the result screen for one heart rate reading passed in the launching intent, colouring it
 * by heart rate zone and, for a resting reading with chart data, adding a stress level and a
 * documentation card built from its HRVData profile. initViews does all view setup once: it first
 * runs two signature comparisons, then returns early if there is no reading, and otherwise fills
 * header, zone, range and stress views. loadDetailData separately asks HeartRateViewModel for
 * content for the reading's zone and posts it to CardListViewModel. The intent's "source" extra
 * decides whether ads run ("measure") and whether the onboarding exit hook fires ("onboarding").
 */
package app.measure

import app.base2.ExclusiveAdviceMainActivity
import app.ads5.ResultNativeAd
import app.events.ContextHolder
import app.guide2.DocumentationClickListener
import app.hrv.HRVData
import app.util3.ListUtils
import app.util5.LocaleUtils
import app.util5.ViewUtils
import app.util5.DateUtils
import app.scoring.TipTexts
import app.scoring.score
import app.measure2.RatingFormatter
import app.heartrate.zone.HeartRateZones
import app.alarm.StressIntervalInfo
import app.alarm.GlobalDataPrefs
import app.alarm.DebugSettings
import app.docs.DocumentationRepository
import app.debug.DocumentationDebugListener
import app.events.ApplicationScope
import app.heartrate.zone.EventTracker
import feedback.ImageCrossfader
import signature.SignatureCheck as SignatureGuard
import signature.SignatureCheck as IntegrityGuard
import com.android.biz.ExclusiveAdviceFragment
import advice.ui.CardListViewModel
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.R
import com.android.module.hr.databinding.ActivityHeartRateDetailBinding
import app.base2.NavigationBaseMainActivity.Companion.checkInterstitialAdShow
import app.dispatch3.FloatAlphaConsumer
import kotlin.reflect.KProperty
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Open so subclasses can supply the exit hooks below; the lifecycle and screen-setup overrides are
 * final.
 */
open class HeartRateResultActivity : ExclusiveAdviceMainActivity() {

    /**
     * Binding for the activity_heart_rate_detail layout that getLayoutId returns; every view
     * access in this class goes through it.
     */
    val binding by activityBindings<ActivityHeartRateDetailBinding>()

    /** The binding, for Java callers that read it as getBinding2(). */
    val binding2: ActivityHeartRateDetailBinding
        get() = binding

    /**
     * Both view models are activity-scoped and created on first access, which in the shown code
     * happens in loadDetailData.
     */
    private val viewModel by viewModels<HeartRateViewModel>()
    private val recordViewModel by viewModels<CardListViewModel>()

    /**
     * Read once when the activity object is built; it decides whether the decorative images are
     * mirrored at the end of initViews.
     */
    private val isRtl = LocaleUtils.isRtlLocale()

    /**
     * Lazy because the intent is not yet attached while property initializers run; the extra is
     * read on first use and then cached.
     */
    private val launchSource by lazy {
        getSource()
    }

    /**
     * True only when the extra is exactly "onboarding"; a missing extra gives false.
     */
    private val onboarding by lazy {
        getSource() == "onboarding"
    }

    /**
     * The safe cast gives null when the extra is missing or is not a HeartRateInfo, and initViews
     * then closes the screen.
     */
    private val resultInfo by lazy {
        getResultInfo("heart_rate_info") as? HeartRateInfo
    }

    private var scrollOffset = 0

    private var chartIndex = 0

    /**
     * Set from the reading in initViews; while it is null the stress and documentation section
     * stays hidden.
     */
    var analysisResult: HRVData? = null

    /**
     * Order matters: the signature checks and the shown-flag run before the null check, so they
     * happen even when the screen closes at once without a reading.
     */
    final override fun initViews() {
        // Integrity check: compare part of the signing data with the expected value
        try {
            // Takes characters 1529 through 1559, 31 in all, matching the length of the expected
            // value; a shorter signature string throws and is handled as a failure by the catch
            // below.
            val signature = SignatureGuard.getSignature(this).substring(1529, 1560)
            val actual = signature.toByteArray()
            val expected = "26c4bbf9fbde49aa31d60581a72f83f".toByteArray()
            // On an even epoch millisecond only a leading run of bytes is compared; the loop
            // covers indexes 0 through limit inclusive, so at least the first byte is always
            // checked.
            if (System.currentTimeMillis() % 2L == 0L) {
                // only a random-length prefix is compared on this path
                val limit = SignatureGuard.random.nextInt(0, actual.size / 2)
                var matched = true
                for (i in 0..limit) {
                    if (actual[i] != expected[i]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // Same check on characters 1676 through 1706; IntegrityGuard is the same SignatureCheck
        // class imported under a second name.
        try {
            val signature = IntegrityGuard.getSignature(this).substring(1676, 1707)
            val actual = signature.toByteArray()
            val expected = "0ba9fd20eaa5974a47e9b36319ac605".toByteArray()
            if (System.currentTimeMillis() % 2L == 0L) {
                // only a random-length prefix is compared on this path
                val limit = IntegrityGuard.random.nextInt(0, actual.size / 2)
                var matched = true
                for (i in 0..limit) {
                    if (actual[i] != expected[i]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }

        // Recorded before the reading is checked, so it is set even if the screen closes
        // immediately.
        GlobalDataPrefs.hrResultShowedPref = true
        // The interstitial is requested only for launches from "measure"; its callback does
        // nothing.
        if (isAdEnabled()) {
            checkInterstitialAdShow { }
        }

        // Without a reading there is nothing to show: onboarding launches get the exit hook, and
        // returning stops any view setup.
        if (getHeartRateInfo() == null) {
            if (isOnboarding()) {
                onOnboardingExit()
            }
            finish()
            return
        }

        val info = getHeartRateInfo()
        // info is non-null here because of the early return; the null branch only satisfies the
        // nullable type.
        analysisResult = if (info != null) HeartRateZones.parseProfile(info) else null

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // For ad-enabled launches the button calls finish() directly, so the return event and
        // ApplicationScope.finishMeasure in onBackPressed are skipped; otherwise it goes through
        // onBackPressed. Both listeners ignore taps within 600 ms.
        if (isAdEnabled()) {
            binding.btnAction.setDebounceClick(600L) { finish() }
            binding.btnAction.text =
                getString(R.string.calc_now_exclamation).htmlString()
        } else {
            binding.btnAction.setDebounceClick(600L) { onBackPressed() }
            binding.btnAction.text =
                getString(R.string.hr_result_measure_now).htmlString()
        }

        val crossfader = ImageCrossfader(
            binding.ivCoverStart,
            binding.ivCoverEnd,
            resources.getDimension(R.dimen.cdp_hr_top_image_start),
            resources.getDimension(R.dimen.cdp_hr_top_image_end),
            FloatAlphaConsumer(this, 1)
        )

        binding.headerLayout.post { }

        // Progress is 1 minus scrollY over the header height, clamped to 0..1: with a 400 px
        // header, scrollY 100 gives 0.75 and scrollY 600 gives 0. coerceAtLeast(1) avoids dividing
        // by zero before the header has been measured.
        binding.scrollContent.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                crossfader.applyProgress((1f - scrollY / binding.headerLayout.height.coerceAtLeast(1).toFloat()).coerceIn(0f, 1f))
            }
        )

        binding.ivArrow.setDebounceClick(600L) {
            // Scrolls so the top of sampleGroup reaches the top of the scroll view.
            binding.scrollContent.smoothScrollTo(0, binding.sampleGroup.top)
        }

        // Hidden during onboarding, but content is still loaded into it.
        binding.infoView.visibility = if (!isOnboarding()) View.VISIBLE else View.GONE
        binding.infoView.loadRandomKnowledge(this)

        binding.infoView.setOnClickListener { }

        val title = getString(R.string.hr_result_title).htmlString()
        binding.tvTitle.text = title
        binding.tvSubtitle.text = title

        val heartRateInfo = getHeartRateInfo()
        heartRateInfo?.let {
            val bpm = it.bpm.toString()

            // find returns the first zone whose inclusive range holds the bpm, so a value on a
            // shared boundary, such as 100 with zones 60..100 and 100..120, takes the earlier
            // zone; if none matches, the zone views keep their layout colours and text.
            val zones = HeartRateZones.buildZones(it)
            val matchZone = zones.find { zone ->
                it.bpm in zone.minValue..zone.maxValue
            }
            if (matchZone != null) {
                binding.tvUnit.setTextColor(matchZone.color)
                binding.tvZoneValue.setTextColor(matchZone.color)
                binding.zoneRound.getRoundDelegate().setBackgroundColor(matchZone.color)
                binding.tvZoneValue.text = matchZone.name
            }
            binding.rangeView.setWidthIndicator(
                resources.getDimension(R.dimen.cdp_hr_range_width_indicator)
            )
            binding.rangeView.indicatorRes = R.drawable.cdp_hr_indicator
            binding.rangeView.indicatorSize =
                resources.getDimension(R.dimen.cdp_hr_range_corner_radius)
            binding.rangeView.indicatorBitmap = null
            binding.rangeView.animateDelay = true

            binding.rangeView.submitData(
                it.bpm,
                zones
            )
            // Lowercasing with Locale.ENGLISH keeps the unit text the same whatever the device
            // locale, avoiding locale-specific case rules.
            binding.tvUnit.text = "$bpm ${
                getString(R.string.common_bpm).lowercase(
                    Locale.ENGLISH
                )
            }"
            binding.tvBpm.text = bpm
            binding.tvTime.text = DateUtils.formatTime(
                15,
                it.recordTime,
                ","
            )

            if (analysisResult != null) {
                // The stress and documentation section needs a parsed profile, non-empty chart
                // data and a resting-state reading; failing either check hides sampleGroup and
                // sampleView.
                if (ListUtils.isNonEmpty(it.chartData) && HeartRateZones.isRestingState(it)) {
                    analysisResult?.let {
                        val score = it.score
                        binding.tvScore.text = if (isRtl) "$score%" else "$score%"
                        binding.tvScoreValue.text = score.toString()
                    }
                    analysisResult?.let {
                        val score = it.score
                        val context = ContextHolder.getAppContext()
                        // Stress bands are inclusive: 1..29, 30..69 and 70..100. A score of 45
                        // picks the moderate band; a score of 0 or above 100 matches none and
                        // leaves the stress views unchanged.
                        val stressLevels = ArrayList<StressIntervalInfo>()
                        stressLevels.add(
                            StressIntervalInfo(
                                context.getString(R.string.stress_level_excellent),
                                ContextCompat.getColor(context, R.color.stress_excellent),
                                1,
                                29,
                                "excellent",
                                intArrayOf(
                                    ContextCompat.getColor(context, R.color.stress_excellent),
                                    ContextCompat.getColor(context, R.color.stress_excellent_end)
                                )
                            )
                        )
                        stressLevels.add(
                            StressIntervalInfo(
                                context.getString(R.string.stress_level_moderate),
                                ContextCompat.getColor(context, R.color.stress_moderate),
                                30,
                                69,
                                "moderate",
                                intArrayOf(
                                    ContextCompat.getColor(context, R.color.stress_moderate),
                                    ContextCompat.getColor(context, R.color.stress_moderate_end)
                                )
                            )
                        )
                        stressLevels.add(
                            StressIntervalInfo(
                                context.getString(R.string.stress_level_high),
                                ContextCompat.getColor(context, R.color.stress_high),
                                70,
                                100,
                                "high",
                                intArrayOf(
                                    ContextCompat.getColor(context, R.color.stress_high),
                                    ContextCompat.getColor(context, R.color.stress_high_end)
                                )
                            )
                        )
                        val stress = stressLevels.find { level ->
                            score in level.minValue..level.maxValue
                        }
                        if (stress != null) {
                            binding.tvStress.text = stress.name
                            val drawable = binding.stressRound.getRoundDelegate()
                            drawable.setBackgroundColor(stress.color)
                            binding.tvStress.setTextColor(stress.color)
                            // The card's display flags are set only when a band matched.
                            binding.docView.apply {
                                showDivider = false
                                showArrow = true
                                showChevron = false
                                showSnippet(false)
                            }
                        }
                    }

                    val docView = binding.docView
                    // Cannot be null: it was checked above and nothing between that check and here
                    // assigns it.
                    val result = analysisResult!!
                    val documentation =
                        DocumentationRepository.getInstance().getDocumentation(this)
                    // Tips always come from section 0 at the first default index.
                    val defaultIndex = TipTexts.defaultIndexes[0]
                    val tips = arrayOf(
                        TipTexts.getTitle(documentation, 0, defaultIndex),
                        TipTexts.getSummary(documentation, 0, defaultIndex),
                        TipTexts.getAdvice(documentation, 0, defaultIndex),
                        TipTexts.getDetail(documentation, 0, defaultIndex)
                    )
                    val score = result.score
                    val desc = result.stressCopyWriting
                    val levelDocumentation =
                        DocumentationRepository.getInstance().getDocumentation(this)
                    val payloadParts = ArrayList<String>()
                    // stressCopyWriting is read character by character. A leading non-digit means
                    // the second character is the level and text picks start at index 2; otherwise
                    // the level comes from the score and picks start at 0. Each further character
                    // picks, by digit parity, one text from level1Range, level2Range and
                    // level3Range in turn, and a fourth picks a level3Range suggestion. For
                    // "x2103": level 2, then '1' takes texts[1], '0' takes texts[0] and '3' takes
                    // texts[1]; there is no fourth character, so there is no suggestion.
                    if (desc.length > 0) {
                        // a leading non-digit means the level is given by the second character
                        val level: Int
                        var textOffset: Int
                        if (Character.digit(desc[0], 10) < 0) {
                            level = Character.digit(desc[1], 10)
                            textOffset = 2
                        } else {
                            level = RatingFormatter.toLevel(score)
                            textOffset = 0
                        }

                        if (desc.length > textOffset) {
                            // A non-digit gives -1, and -1 % 2 is -1 in Kotlin, so getOrNull
                            // returns null and an empty string is added; a missing level also adds
                            // "", keeping one entry per character read.
                            val nextChar = Character.digit(desc[textOffset], 10)
                            payloadParts.add(
                                levelDocumentation.level1Range.find { range ->
                                    level == range.level
                                }?.texts?.getOrNull(nextChar % 2) ?: ""
                            )
                            textOffset++
                        }

                        if (desc.length > textOffset) {
                            val nextChar = Character.digit(desc[textOffset], 10)
                            payloadParts.add(
                                levelDocumentation.level2Range.find { range ->
                                    level == range.level
                                }?.texts?.getOrNull(nextChar % 2) ?: ""
                            )
                            textOffset++
                        }

                        if (desc.length > textOffset) {
                            val nextChar = Character.digit(desc[textOffset], 10)
                            payloadParts.add(
                                levelDocumentation.level3Range.find { range ->
                                    level == range.level
                                }?.texts?.getOrNull(nextChar % 2) ?: ""
                            )
                            textOffset++
                        }

                        if (desc.length > textOffset) {
                            val nextChar = Character.digit(desc[textOffset], 10)
                            // The fourth entry uses the suggestion list of level3Range, not its
                            // texts.
                            val target = levelDocumentation.level3Range.find { range ->
                                level == range.level
                            }
                            val payload = if (target != null) {
                                target.suggestion.getOrNull(nextChar % 2).orEmpty()
                            } else {
                                ""
                            }
                            payloadParts.add(payload)
                        }
                    }

                    // Parts are passed in the order level 1, level 2, level 3 and suggestion,
                    // together with the four tip strings.
                    docView.setContent(payloadParts, tips)

                    // Only with the debug setting on are the content and more-button click
                    // listeners installed.
                    if (DebugSettings.alwaysShowGuide) {
                        docView.contentClickListener =
                            DocumentationDebugListener(docView, this, result, tips)
                        docView.binding.ivMore.setOnClickListener(
                            DocumentationClickListener(docView, 0)
                        )
                    }

                    // The card is shown expanded, and the arrow is rotated to match.
                    binding.docView.stretched = true
                    binding.docView.refreshContent()
                    binding.ivArrow.rotation = 180f
                    binding.sampleGroup.visibility = View.VISIBLE
                    binding.sampleView.visibility = View.VISIBLE

                } else {
                    binding.sampleGroup.visibility = View.GONE
                    binding.sampleView.visibility = View.GONE
                }
            } else {
                binding.sampleGroup.visibility = View.GONE
                binding.sampleView.visibility = View.GONE
            }

            val adviceFragment =
                supportFragmentManager.findFragmentById(R.id.cdp_hr_grading_advice_fragment)

            // The fragment's view is made visible; a failure there is only printed and does not
            // stop the rest of the setup.
            adviceFragment?.let {
                runCatching {
                    it.view?.visibility = View.VISIBLE
                }.recoverCatching {
                    it.printStackTrace()
                }
                if (it is ExclusiveAdviceFragment) {
                    // The size is given in pixels because getDimension already converts the
                    // resource to px.
                    it.binding.tvBindPanelLoading
                        .setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.cdp_recorder_result_temp)
                        )
                }
            }

            lifecycleScope.launch(Dispatchers.IO) {
            }
        }

        // Looked up again outside the reading block and passed to attachExclusiveAdvice only when
        // it is an ExclusiveAdviceFragment.
        val grdView =
            supportFragmentManager.findFragmentById(R.id.cdp_hr_grading_advice_fragment)

        if (grdView != null && grdView is ExclusiveAdviceFragment) {
            attachExclusiveAdvice(grdView)
        }

        // The native ad bound here is released in onDestroy.
        ResultNativeAd.instance.bindLayout(
            this, binding.adContainer
        )

        // Right-to-left layouts mirror the decorative images horizontally and tilt them by -4
        // degrees.
        if (isRtl) {
            binding.ivDeco1.scaleX = -1f
            binding.ivDeco2.scaleX = -1f
            binding.ivDeco1.rotation = -4f
            binding.ivDeco2.rotation = -4f
        }
    }

    /**
     * Pushes the content below the status bar by setting the top margin to its height while
     * keeping the other margins; reassigning layoutParams makes the view lay out again.
     */
    final override fun applyTopInset() {
        ViewUtils.setStatusBarLight(this, false)
        val statusBarHeight = ViewUtils.statusBarHeight(this)

        val layoutParams =
            binding.contentRoot.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            statusBarHeight,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        binding.contentRoot.layoutParams = layoutParams
    }

    final override fun getAdUnitId(): String = "hr"

    /**
     * Reports only two sources: anything other than an onboarding launch counts as "organic".
     */
    final override fun getTrafficSource(): String =
        if (isOnboarding()) "onboarding" else "organic"

    /**
     * Only launches from "measure" enable ads; a missing source gives false.
     */
    final override fun isAdEnabled(): Boolean {
        return (launchSource == "measure")
    }

    final override fun getLayoutId(): Int = R.layout.activity_heart_rate_detail

    /**
     * Does nothing without a reading or a matching zone; otherwise the load runs in
     * lifecycleScope, is cancelled when the activity is destroyed, and its result is posted to the
     * shared list state.
     */
    final override fun loadDetailData() {
        val info = getHeartRateInfo()
        info?.let {
            val targetZone = HeartRateZones.findZone(it)
            if (targetZone != null) {
                lifecycleScope.launch {
                    val result = viewModel.loadEntity(this@HeartRateResultActivity, targetZone)
                    recordViewModel.listState.postValue(result)
                }
            }
        }
    }

    /** Where the screen was opened from ("measure", "onboarding", ...). */
    private fun getSource(): String? = intent.getStringExtra("source")

    /**
     * Read only through the lazy resultInfo, so the extra is deserialized once.
     */
    private fun getResultInfo(key: String): Any? = intent.getSerializableExtra(key)

    private fun getHeartRateInfo(): HeartRateInfo? {
        return resultInfo
    }

    private fun isOnboarding(): Boolean {
        return onboarding
    }

    /**
     * The tracking call runs on the IO dispatcher, off the main thread.
     */
    private fun trackEvent(eventName: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            EventTracker.trackEvent(eventName)
        }
    }

    /**
     * Called both when the screen closes for lack of a reading and on back navigation from an
     * onboarding launch.
     */
    open fun onOnboardingExit() {
        // Override to handle onboarding exit if needed
    }

    /** Opens the home tab of the main screen (a result reached from the first-run guide). */
    open fun openHomeTab() {
    }

    open fun onResultExit() {
        // Override to handle activity exit
    }

    /**
     * The event and the onboarding hook run before super finishes the activity; finishMeasure is
     * told afterwards whether this was an ad-enabled launch.
     */
    final override fun onBackPressed() {
        trackEvent("hr_result_return")
        if (isOnboarding()) {
            onOnboardingExit()
        }
        super.onBackPressed()
        ApplicationScope.finishMeasure(isAdEnabled())
    }

    final override fun onDestroy() {
        // The ad is released before the base class tears down.
        ResultNativeAd.instance.destroyAd(this)
        super.onDestroy()
    }

    companion object {
        /** The delegated properties, as Java callers read them. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = arrayOf()
    }
}
