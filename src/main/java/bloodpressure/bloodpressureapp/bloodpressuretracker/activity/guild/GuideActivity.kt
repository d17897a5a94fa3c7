/*
 * Runs the onboarding guide: it inflates the page views, gives them to a banner pager, and keeps
 * the indicator, exit controls, slide-in animations and a native ad card in step with the selected
 * page. setupViews fills pages before setupPager runs, because the pager options and the list
 * handed to the pager are both taken from pages. Leaving the guide goes through gotoMain, which
 * logs finish events on the IO dispatcher and then either shows an end-card ad or calls
 * openMeasureGuide. openMeasureGuide is guarded by mainStarted, so it navigates at most once even
 * after recreation. shouldGoToMain, mainStarted and currentPage are kept across recreation through
 * the saved instance state.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ads.AdCallbackAdapter
import app.ads6.CounterHolder
import app.ads6.GuildEndCard
import app.ads6.GuideNativeCard
import ads.launchAdReveal
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import reporting.ErrorReporter
import banner.BannerPagerAdapter
import banner.BannerViewHolder
import app.base2.BaseActivity
import viewbinding.ActivityBindingDelegate
import compat.ColorUtils
import app.config.AdConfig2
import databinding.ActivityGuideBinding
import app.analytics.FbEventSendHelper
import guard.ActivityGuard
import app.guide.GuideCallback
import app.guide.GuideEventCoroutine
import locale.LocaleUtils
import app.reminder.NotificationsHelper
import app.alarm.DebugSettings
import app.alarm.UserPrefs
import app.records.util.UserRecordUtils
import app.remoteconfig.RemoteSwitches
import signature.SignatureCheck
import app.base.ActivityStack
import strings.StringDecoder
import ui.KitkatViewBinding
import app.util5.ViewUtils

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter

import java.util.Arrays
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuideActivity : BaseActivity() {

    /**
     * The views come from BindingInflater, which throws an exception naming the first required
     * view id that is missing from the layout.
     */
    val binding: ActivityGuideBinding by ActivityBindingDelegate(BindingInflater(1))

    val logTag: String = StringDecoder.decode("", "")

    /**
     * Computed once, on first use. From API 31 the direction comes from the resource
     * configuration; below that it comes from the default locale. prepareForAnimation uses it to
     * pick the side pages slide in from.
     */
    private val isRtlLayout by lazy {
        if (Build.VERSION.SDK_INT >= 31) {
            resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        } else {
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        }
    }

    /**
     * Returns null only when the remote hide-navigation switch is on and the device runs below
     * Android 11 (API 30). Otherwise it returns the title view.
     */
    override fun getContentView(): View? {
        if (RemoteSwitches.isHideNavigationEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return null
        }
        return binding.tvPopularTitle
    }

    /**
     * The signature check and guard run first. Any exception in the page, listener or pager setup
     * is printed and swallowed, so the foreground notification still starts.
     */
    override fun setupViews() {
        verifySignature()
        ActivityGuard.attach(this)

        try {
            addGuidePages(showExtraGuide)

            binding.tvExit.setOnClickListener {
                gotoMain()
            }

            // Both exit controls lead to gotoMain; this one goes through ViewUtils with a 200 ms
            // delay.
            binding.ivExpandGuide.apply {
                ViewUtils.setDelayedClick(this, 200L, {
                    gotoMain()
                })
            }

            setupPager()

            FbEventSendHelper.logGuideShow(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NotificationsHelper.startForegroundNotification(this)
    }

    /**
     * The analytics runs on the IO dispatcher and does not hold up navigation below. For example,
     * a country of US and a title mode of "true" give the detail "US&titleS"; any mode other than
     * "true" or "false" gives "error".
     */
    fun gotoMain() {
        lifecycleScope.launch(Dispatchers.IO) {
            val context = applicationContext
            val titleFlag = RemoteSwitches.getKnowledgeTitleMode(context)
            val titleTag = when (titleFlag) {
                "true" -> "titleS"
                "false" -> "titleL"
                else -> "error"
            }
            val detail = RemoteSwitches.getUserCountry(context) + "&" + titleTag
            try {
                ErrorReporter.logEvent(context, "guide_intro_finish", detail)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The first-time event is sent only when UserPrefs.addFbEventRecord returns true for
            // its key.
            if (UserPrefs.addFbEventRecord("guide_intro_finish_first")) {
                try {
                    ErrorReporter.logEvent(context, "guide_intro_finish_first", detail)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The listener is set before show is called so the consent callback can reach this
        // activity. If the card was shown, navigation waits for onResume through shouldGoToMain;
        // otherwise it happens at once.
        GuildEndCard.instance.setListener(object : AdCallbackAdapter() {
            override fun onConsentChanged(hadShowed: Boolean) {
                if (hadShowed) {
                    shouldGoToMain = true
                } else {
                    openMeasureGuide()
                }
            }
        })
        // Navigation goes directly to openMeasureGuide only when no end card is ready.
        if (GuildEndCard.instance.isReady()) {
            StringDecoder.decode("", "")
            GuildEndCard.instance.show(this)
            CounterHolder.counter = 0
        } else {
            openMeasureGuide()
        }
    }

    /**
     * Saved and restored with the instance state, so a recreated activity does not start the next
     * screen a second time.
     */
    private var mainStarted = false

    /**
     * The guide is marked finished before the next screen starts. This activity and any
     * GuideLanguageActivity still on ActivityStack are then finished.
     */
    fun openMeasureGuide() {
        if (mainStarted) {
            return
        }
        mainStarted = true

        UserPrefs.guideFinished = true

        GuideHowToMeasureActivity.startActivity(this)
        finish()
        ActivityStack.finishActivity(GuideLanguageActivity::class.java)
    }

    /**
     * canLoop is set to false just before it is tested, so autoPlay is never switched on here.
     * pageLimit is derived from pages.size, for example 3 for four pages, which is why
     * addGuidePages must run first.
     */
    private fun setupPager() {
        val banner = binding.vpGuide

        banner.i(false)
        banner.g.getOptions().canLoop = false
        if (banner.g.getOptions().canLoop) {
            banner.g.getOptions().autoPlay = true
        }
        banner.g.getOptions().interval = 3000
        banner.g.getOptions().scrollDuration = 500
        banner.g.getOptions().pageLimit = pages.size - 1
        banner.g.getOptions().pageMargin = 8

        // The banner is registered as a lifecycle observer so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(banner)

        banner.j = object : ViewPager2.OnPageChangeCallback() {

            // lastSelectedPage starts at -1, so the first selection of page 0 passes this check
            // and repeat calls for the same page are dropped. selectPage is posted, so it runs on
            // a later main-loop turn instead of inside the pager callback.
            override fun onPageSelected(position: Int) {
                if (position == lastSelectedPage) {
                    return
                }
                lastSelectedPage = position

                binding.vpGuide.post { selectPage(position) }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                if (hasFourPages() && position == 3) {

                    // the indicator is not moved on the last page of a four-page guide

                } else {
                    binding.tabLayout.c(positionOffset, position)

                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

        banner.i = PageAdapter()

        // toList hands over a new list, so later changes to pages do not affect what the banner
        // received.
        banner.c(pages.toList())

        val guideBinding = binding
        val activeColor = ColorUtils.getColor(this, R.color.guide_page_indicator_active)
        val inactiveColor = ColorUtils.getColor(this, R.color.guide_page_indicator_inactive)
        val indicator = guideBinding.tabLayout
        val colorOptions = indicator.a
        colorOptions.normalColor = activeColor
        colorOptions.checkedColor = inactiveColor
        colorOptions.slideMode = 4
        colorOptions.indicatorStyle = 4
        // sliderGap and normalWidth both come from the 23dp dimension, and checkedWidth from the
        // 6dp one.
        val sliderGap = indicator.resources.getDimension(R.dimen.dimen_23dp)
        indicator.a.sliderGap = sliderGap
        val normalWidth = indicator.resources.getDimension(R.dimen.dimen_23dp)
        val checkedWidth = indicator.resources.getDimension(R.dimen.dimen_6dp)
        val widthOptions = indicator.a
        widthOptions.normalWidth = normalWidth
        widthOptions.checkedWidth = checkedWidth
        widthOptions.indicatorShape = 3
        indicator.b()

        // RTL here comes from LocaleUtils, not from isRtlLayout, so the two checks can disagree.
        if (LocaleUtils.isRtl(this)) {
            indicator.setOrientation(3)
        }
    }

    /**
     * Pages are added in a fixed order: page 1, page 2, then the optional page_4 layout at index
     * 2, then a page 3 variant last. With four pages, index 2 therefore holds the page that
     * selectPage, loadNativeAd and onBackPressed treat as the ad page. Its native card starts
     * loading here, with GuideCallback as its listener.
     */
    private fun addGuidePages(showExtraGuide: Boolean) {
        pages.add(layoutInflater.inflate(R.layout.layout_guide_page_1, null, false))
        pages.add(layoutInflater.inflate(R.layout.layout_guide_page_2, null, false))
        if (showExtraGuide) {
            val adPage = layoutInflater.inflate(R.layout.layout_guide_page_4, null, false)

            // A failure while setting up the extra page is printed and the page is still added.
            try {
                KitkatViewBinding.setup(adPage, false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            pages.add(adPage)
            tutorial = GuideNativeCard().apply {
                listener = GuideCallback(this@GuideActivity)
                loadAd(this@GuideActivity)
            }
        }

        // Three sources are checked in order: a non-empty cached mode, then the debug A/B flag as
        // "true" or "false", then the remote "knowledge_title_use_new" value. The remote value
        // defaults to "false", and anything other than "true" or "false" becomes "error". The
        // debug and remote results are written back to the cache, so later calls reuse them.
        val titleFlag = when {
            RemoteSwitches.cachedKnowledgeMode.isNotEmpty() -> RemoteSwitches.cachedKnowledgeMode
            DebugSettings.openABDebug -> DebugSettings.abKnowledgeTitleUseNew.toString().also {
                RemoteSwitches.cachedKnowledgeMode = it
            }
            else -> {
                val remoteValue = AdConfig2.getString("knowledge_title_use_new", "false")
                when {
                    TextUtils.equals("true", remoteValue) -> "true"
                    TextUtils.equals("false", remoteValue) -> "false"
                    else -> "error"
                }.also {
                    RemoteSwitches.cachedKnowledgeMode = it
                }
            }
        }

        // The last page's layout variant is chosen by comparing titleFlag with a decoded constant.
        pages.add(
            layoutInflater.inflate(
                if (titleFlag == StringDecoder.decode("", "")) {
                    R.layout.layout_guide_page_3_r
                } else {
                    R.layout.layout_guide_page_3
                }, null, false
            )
        )
    }

    /**
     * Set when the end card reports it was shown; onResume reads it and continues to the measuring
     * guide.
     */
    private var shouldGoToMain = false

    /**
     * This is always true, so the extra page is always added, loadNativeAd passes its first check,
     * and a single call to addGuidePages yields four pages.
     */
    private val showExtraGuide by lazy {
        true
    }

    // tamper check: aborts when the expected bytes do not match
    private fun verifySignature() {
        // substring(2513, 2544) takes 31 characters; a shorter certificate string throws, which is
        // caught and treated as a failure. On an even millisecond, bytes are compared from index 0
        // up to a random index below actual.size / 2. Getting past that index sets result to
        // 134217728 (0x8000000), whose xor with 0x8000000 is 0, so there is no failure. A mismatch
        // sets result to 16, which fails. On an odd millisecond, the whole arrays are compared.
        try {
            val signature = SignatureCheck.getCertificate(this).substring(2513, 2544)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
    }

    /**
     * The order of this list sets the page indices that every position check in this class relies
     * on.
     */
    val pages = ArrayList<View>()

    /**
     * Stays null unless the extra page was added; onDestroy releases it.
     */
    private var tutorial: GuideNativeCard? = null

    /**
     * Each pager item is the item_guide_pager layout, and its contentLayout frame hosts one of the
     * prebuilt views from pages.
     */
    inner class PageAdapter : BannerPagerAdapter<View>() {

        override fun getItemLayoutId(): Int = R.layout.item_guide_pager

        override fun bindItem(holder: BannerViewHolder, item: View, position: Int) {
            try {
                val views = holder.views
                // The contentLayout lookup is cached in the holder's views map under its id, so
                // findViewById runs only on the first bind of a holder.
                var container = views.get(R.id.contentLayout) as View?
                if (container == null) {
                    container = holder.itemView.findViewById(R.id.contentLayout)
                    views.put(R.id.contentLayout, container)
                }
                val contentLayout = container as FrameLayout
                contentLayout.removeAllViews()

                val context = this@GuideActivity as Context

                // The page views are reused, so layout changes and the sample list adapter are
                // applied again on every bind.
                adjustPageLayout(item, position)

                if (position == 0) {
                    val rv = item.findViewById<RecyclerView>(R.id.rv_guide)

                    // The first page shows at most four sample records through HistoryListAdapter.
                    rv.adapter = HistoryListAdapter(this@GuideActivity, UserRecordUtils.createSampleRecords().take(4), this@GuideActivity, null, false)
                }

                try {
                    // A View can have only one parent, so the page is detached from any earlier
                    // container first; without this, addView would throw IllegalStateException.
                    val parent = item.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(item)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                contentLayout.addView(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun adjustPageLayout(item: View, position: Int) {
            val displayMetrics = resources.displayMetrics
            // Changes apply only to wide screens. For example, 1080 by 1920 gives 0.5625 and is
            // left alone, while 1600 by 2000 gives 0.8 and is adjusted.
            val aspectRatio = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels

            if (aspectRatio > 0.7) {
                item.findViewById<View>(R.id.iv_guide_intro)?.apply update@{

                    val clp = layoutParams as ConstraintLayout.LayoutParams
                    // A height of 0 with a dimension ratio lets ConstraintLayout size the image
                    // from the ratio instead of its own height.
                    clp.height = 0
                    clp.dimensionRatio = StringDecoder.decode("", "")

                }

                when (position) {
                    0 -> {
                        val extraView = item.findViewById<View>(R.id.view_guide_extra)
                        extraView?.visibility = View.VISIBLE

                    }
                    1 -> {
                        item.findViewById<View>(R.id.iv_guide_intro_ins)?.apply update@{
                            val lp = layoutParams as ConstraintLayout.LayoutParams
                            lp.bottomMargin = 0
                        }
                    }
                    2 -> {
                        val extraView = item.findViewById<View>(R.id.view_guide_extra)
                        extraView?.visibility = View.VISIBLE
                        item.findViewById<View>(R.id.civ_guide)?.apply update@{

                            val clp = layoutParams as ConstraintLayout.LayoutParams
                            // marginStart is the screen width minus twice the 18dp offset. For
                            // example, with a width of 1600 px and 18dp equal to 54 px, it is
                            // 1492, and it is applied only when positive.
                            val width = displayMetrics.widthPixels
                            val curveY = resources.getDimensionPixelOffset(R.dimen.dimen_18dp)
                            val curveX = width - curveY * 2f
                            if (curveX > 0) {
                                clp.marginStart = curveX.toInt()
                            }
                        }
                    }
                }
            }
        }
    }

    var currentPage = 0
    /**
     * This is not saved with the instance state, unlike currentPage.
     */
    private var lastSelectedPage = -1

    /**
     * True only when the extra page at index 2 was added.
     */
    fun hasFourPages(): Boolean {
        return pages.size == 4
    }

    fun selectPage(page: Int) {
        currentPage = page

        // Four pages map 0, 1, 2 and 3 to 1, 2, 4 and 3; three pages map 0, 1 and 2 to 1, 2 and 3.
        // Only results from 1 to 3 send a GuideEventCoroutine, so page 2 of four sends nothing.
        var clickGotoGuidePage = when {
            page >= 3 -> page
            hasFourPages() && page == 2 -> 4
            else -> page + 1
        }

        val guideBinding = binding

        if (clickGotoGuidePage in 1..3) {
            lifecycleScope.launch(Dispatchers.IO) {
                GuideEventCoroutine(this@GuideActivity, clickGotoGuidePage).send()
            }
        }

        // Every page's animated views are reset to the hidden, offset state first, so only the
        // selected page's views then animate in.
        for (p in pages) {
            p.findViewById<View>(R.id.rv_guide)?.apply {
                prepareForAnimation(this)
            }

            p.findViewById<View>(R.id.iv_guide_intro_ins)?.apply {
                prepareForAnimation(this)
            }

            p.findViewById<View>(R.id.civ_guide)?.apply {
                prepareForAnimation(this)
            }
        }

        // On page 2 of four, swiping is turned off and the exit controls and indicator are hidden.
        // Leaving that page turns swiping back on and shows them again; the restore is keyed on
        // tvExit alone.
        if (hasFourPages() && page == 2) {
            guideBinding.vpGuide.f.setUserInputEnabled(false)
            guideBinding.tvExit.visibility = View.GONE
            guideBinding.ivExpandGuide.visibility = View.GONE
            guideBinding.tabLayout.visibility = View.GONE
        } else {
            guideBinding.vpGuide.f.setUserInputEnabled(true)
            if (guideBinding.tvExit.visibility != View.VISIBLE) {
                guideBinding.tvExit.visibility = View.VISIBLE
                guideBinding.ivExpandGuide.visibility = View.VISIBLE
                guideBinding.tabLayout.visibility = View.VISIBLE
            }
        }

        when (page) {
            0 -> {
                pages[page].apply {
                    findViewById<View>(R.id.rv_guide)?.apply {
                        fadeSlideIn()
                    }
                    findViewById<View>(R.id.iv_guide_intro)?.apply {
                        fadeIn()
                    }
                }
            }
            1 -> {
                pages[page].apply {
                    findViewById<View>(R.id.iv_guide_intro_ins)?.apply {
                        fadeSlideIn()
                    }
                    findViewById<View>(R.id.iv_guide_intro)?.apply {
                        fadeIn()
                    }
                }
            }
            2 -> {
                // Page 2 of four has no intro animation; page 3 animates only when there are four
                // pages.
                if (!hasFourPages()) {
                    pages[page].apply {
                        findViewById<View>(R.id.civ_guide)?.apply {
                            fadeSlideIn()
                        }
                        findViewById<View>(R.id.iv_guide_intro)?.apply {
                            fadeIn()
                        }
                    }
                }
            }
            3 -> {
                if (hasFourPages()) {
                    pages[page].apply {
                        findViewById<View>(R.id.civ_guide)?.apply {
                            fadeSlideIn()
                        }
                        findViewById<View>(R.id.iv_guide_intro)?.apply {
                            fadeIn()
                        }
                    }
                }
            }
        }

        // Called on every selection; loadNativeAd itself returns early unless the pager is on item
        // 2.
        loadNativeAd()
    }

    private fun View.fadeSlideIn() {
        // prepareForAnimation moved the view by setting x, which is its layout position plus
        // translationX. Animating translationX to 0 therefore returns it to its layout position
        // while it fades from 0.5 to full alpha. The view becomes visible 50 ms later.
        animate().alpha(1.0f).translationX(0.0f).setDuration(300L).start()
        postDelayed({ visibility = View.VISIBLE }, 50L)
    }

    private fun View.fadeIn() {
        // Starts at 0.2 alpha and fades to full over 500 ms.
        alpha = 0.2f
        animate().alpha(1.0f).setDuration(500L).start()
    }

    private fun prepareForAnimation(view: View) {
        view.visibility = View.INVISIBLE
        val foregroundOffset = view.resources.getDimensionPixelSize(R.dimen.dimen_180dp).toFloat()
        // For LTR the view moves 180dp right of its current x; for RTL x is set to minus 180dp.
        val translationX = if (isRtlLayout) -foregroundOffset else view.x + foregroundOffset
        val alpha = 0.5f

        view.alpha = alpha
        view.x = translationX
    }

    /**
     * Shows the loaded native ad only on item 2, and only once the card reports it has an ad. A
     * missing ad frame or native container ends the call quietly.
     */
    fun loadNativeAd() {
        if (!showExtraGuide) {
            return
        }
        if (binding.vpGuide.currentItem != 2) {
            return
        }
        if (tutorial?.hasNativeAd() != true) {
            return
        }

        val adFrame = pages[2].findViewById<ViewGroup>(R.id.ad_frame) ?: return

        val card = tutorial ?: return

        val onAdShown: () -> Unit = { }

        val nativeContainer = adFrame.findViewById<ViewGroup>(R.id.native_ad_container) ?: return

        card.showAd(this@GuideActivity, nativeContainer, false)

        // The first child of the native container, and the first child of ly_guide_ad when it is a
        // NativeAdView, are stretched to MATCH_PARENT. Errors here are printed, and the reveal
        // below still runs.
        try {
            if (nativeContainer.childCount > 0) {
                val nativeView: View = nativeContainer.getChildAt(0)
                val layoutParams = nativeView.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                nativeView.setLayoutParams(layoutParams)
            }

            val contentView = adFrame.findViewById<LinearLayout>(R.id.ly_guide_ad)
            if (contentView.childCount > 0) {
                val view: View = contentView.getChildAt(0)
                if (view is NativeAdView) {
                    val clp = view.getLayoutParams() as LinearLayout.LayoutParams
                    clp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    clp.height = LinearLayout.LayoutParams.MATCH_PARENT
                    view.setLayoutParams(clp)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        launchAdReveal(adFrame, onAdShown)
    }

    /**
     * Item 0 finishes the activity, and item 3 leaves through gotoMain. Item 2 leaves through
     * gotoMain only with three pages; with four it calls j with currentPage + 1. Any other item
     * does nothing, and super is never called.
     */
    override fun onBackPressed() {
        when (binding.vpGuide.currentItem) {
            0 -> finish()
            1 -> {
                binding.vpGuide.j(0, true)
            }
            2 -> {
                if (hasFourPages()) {
                    binding.vpGuide.j(currentPage + 1, false)
                } else {
                    gotoMain()
                }
            }
            3 -> {
                gotoMain()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            // The listener is cleared before the ad is destroyed, so the GuideCallback tied to
            // this activity is dropped. Errors are printed and not rethrown.
            tutorial?.listener = null
            tutorial?.destroyAd(applicationContext)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Each read falls back to the field's current value when its key is missing.
        shouldGoToMain = savedInstanceState.getBoolean(StringDecoder.decode("", ""), shouldGoToMain)
        mainStarted = savedInstanceState.getBoolean(StringDecoder.decode("", ""), mainStarted)
        currentPage = savedInstanceState.getInt(StringDecoder.decode("", ""), currentPage)
    }

    override fun onResume() {
        super.onResume()

        // This completes the navigation that was deferred while the end card was showing;
        // mainStarted keeps it from running twice.
        if (shouldGoToMain) {
            openMeasureGuide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(StringDecoder.decode("", ""), shouldGoToMain)
        outState.putBoolean(StringDecoder.decode("", ""), mainStarted)
        outState.putInt(StringDecoder.decode("", ""), currentPage)
        super.onSaveInstanceState(outState)
    }

    override fun getLayoutId(): Int = R.layout.activity_guide
}
