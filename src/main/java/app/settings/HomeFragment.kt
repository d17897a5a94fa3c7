/*
 * Runs a home screen with a blood pressure card, a second card, a history summary and a header
 * animation, loading data through a HomeViewModel shared with the host activity. Lifecycle
 * callbacks call scheduleShow, which waits 200 ms, sets all three sentFlags and then, once the
 * fragment is resumed, runs the three tryShow methods. Each of those goes through
 * showGuideIfVisible, which sends a one-off event only while its view is more than half on screen
 * and then clears its flag. onEvent maps incoming events to view-model refreshes and the once-only
 * dialog, and onSupportVisible moves the guide steps kept in AppDataPrefs forward.
 */
package app.settings

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.alarm.AppDataPrefs
import app.base2.NavigationBaseActivity
import app.databinding.LayoutBinding
import app.events.EventReporter
import app.fragment.home.HomeViewModel
import app.guide.GuideHandler
import logging.Logger
import app.reminder.NotificationsHelper
import strings.StringDecoder
import app.support.HealthRecords
import app.ui.actions.CardClickCallback
import app.ui.actions.ClickCallback
import app.ui.actions.ItemClickCallback
import app.ui.actions.ViewHideAction
import app.ui.click.FragmentClickCallback
import app.util5.TextUtils2
import app.util5.ClickUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewbinding.FragmentBindingDelegate

class HomeFragment : NavigationBaseActivity() {

    companion object {
        const val defaultIndex: Int = 0

        /**
         * Runs only when guide step two is done and step three is not. Step three is marked done
         * before the animation plays, so a later call does nothing even if the animation never
         * ends. ViewHideAction hides the view when the animation ends, and the start callback
         * launches GuideStep3AnimCoroutine in the fragment's lifecycleScope.
         */
        fun playGuideAnimation(fragment: HomeFragment) {
            if (AppDataPrefs.isFinishedGuideStep2 && !AppDataPrefs.isFinishedGuideStep3) {
                AppDataPrefs.isFinishedGuideStep3 = true
                val lottieViewWrapperView = fragment.getBinding().guideAnimView
                lottieViewWrapperView.visibility = View.VISIBLE
                lottieViewWrapperView.rawAnimFile = R.raw.animation_test3
                lottieViewWrapperView.doOnAnimEnd = ViewHideAction(lottieViewWrapperView, 3)
                lottieViewWrapperView.doOnAnimStart = { fragment.lifecycleScope.launch { GuideStep3AnimCoroutine(lottieViewWrapperView, fragment).run() } }
                lottieViewWrapperView.playAnimation()
            }
        }
    }

    /**
     * activityViewModels scopes the model to the host activity, so every fragment of that activity
     * that asks for HomeViewModel gets this same instance.
     */
    private val viewModelProvider: Lazy<HomeViewModel> = activityViewModels()
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs the three visibility checks in the order third, second, first. onDestroyView removes it
     * from mainHandler, and reading the value there creates the Runnable if it was never used.
     */
    val pendingRunnable: Lazy<Runnable> = lazy { Runnable { tryShowThirdGuide(); tryShowSecondGuide(); tryShowFirstGuide() } }
    /**
     * Binds the already inflated root view; requireView throws when the fragment has no view, so
     * the binding is only usable between view creation and destruction.
     */
    @get:JvmName("layoutBinding")
    private val binding by FragmentBindingDelegate { fragment: HomeFragment -> LayoutBinding.bind(fragment.requireView()) }
    /**
     * The lazy initializer runs once, on the first read in initViews, and later reads reuse that
     * text.
     */
    val lazyCardTexts: Lazy<String> = lazy(CardTextFactory(0))
    /**
     * Holds the pending scheduleShow job so a newer call can cancel it; it is set back to null
     * once the guide checks have run.
     */
    private var sendJob: Job? = null

    // true while the guide for that target is still waiting to be shown
    private val sentFlags: Array<Boolean> = Array<Boolean>(3) { false }

    /**
     * Cancels the queued runnable and the delayed show job before the view is torn down, so
     * neither touches the binding afterwards.
     */
    override fun onDestroyView() {
        this.mainHandler.removeCallbacks(this.pendingRunnable.value)
        this.sendJob?.cancel(null)
        super.onDestroyView()
    }

    /**
     * z is false when the fragment becomes visible, and only that case schedules the guide checks.
     */
    override fun onHiddenChanged(z: Boolean) {
        if (!z) {
            scheduleShow()
        }
        super.onHiddenChanged(z)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && isAdded) {
            scheduleShow()
        }
    }

    /**
     * when runs only the first branch whose decoded key equals event; events that match no key are
     * ignored.
     */
    override fun onEvent(event: String, vararg args: Any?) {
        when (event) {
            StringDecoder.decode("", "") -> {
                getViewModel().refreshHeartRateData(requireContext())
            }
            StringDecoder.decode("", "") -> {
                // Acts only when there are exactly two args and the first is the Int 1. The second
                // arg's text, or a decoded fallback when it is null, becomes the label passed to
                // onClickBpCard.
                if (args.size == 2) {
                    val obj = args[0]
                    if (obj is Int && 1 == obj) {
                        val string = args[1]?.toString() ?: StringDecoder.decode("", "")
                        onClickBpCard(string)
                    }
                }
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBSData(requireContext())
                showOnceDialog()
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBPData(requireContext())
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBSData(requireContext())
                showOnceDialog()
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshHeartRateData(requireContext())
                showOnceDialog()
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBPData(requireContext())
                showOnceDialog()
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBSData(requireContext())
            }
            StringDecoder.decode("", "") -> {
                getViewModel().refreshBSData(requireContext())
            }
            StringDecoder.decode("", "") -> {
                showOnceDialog()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Work runs in lifecycleScope and is skipped if the fragment is detached. While step two is
     * unfinished, the guide for the blood pressure card is posted to its root so it runs after
     * layout.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        lifecycleScope.launch {
            if (isAdded) {
                if (!AppDataPrefs.isFinishedGuideStep2) {
                    val cardRoot = getBinding().bpCard.cardRoot
                    cardRoot.post { GuideHandler(this@HomeFragment, 1).invoke(cardRoot) }
                }
                playGuideAnimation(this@HomeFragment)
                if (isAdded) {
                    try {
                        if (AppDataPrefs.isFinishedGuideStep2) {
                            // A running animation is not restarted, so repeated visibility
                            // callbacks do not reset it to its first frame.
                            if (!getBinding().homeAnimView.isAnimating) {
                                getBinding().homeAnimView.setAnimation(R.raw.home_anim)
                                getBinding().homeAnimView.playAnimation()
                            }
                        } else {
                            getBinding().homeAnimView.setImageResource(R.drawable.img_home_guide)
                        }
                    } catch (e: Throwable) {
                        Logger.error(e, StringDecoder.decode("", "") + e.printStackTrace())
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        // Collects the history for as long as lifecycleScope lives. Emissions that arrive while
        // detached are dropped instead of calling requireActivity, which would throw.
        lifecycleScope.launch {
            getViewModel().bpHistory.collect { list ->
                if (isAdded) {
                    getBinding().summaryView.setRecords(requireActivity(), list)
                }
            }
        }
        lifecycleScope.launch { UserRecordObserveCoroutine(this@HomeFragment).run() }
        lifecycleScope.launch { HeartRateObserveCoroutine(this@HomeFragment).run() }
        lifecycleScope.launch { InfoTextObserveCoroutine(this@HomeFragment).run() }
        // context is null when detached, and then no load or refresh is started.
        context?.let { context ->
            getViewModel().loadData(context)
            getViewModel().refreshBPData(context)
            getViewModel().refreshBSData(context)
            getViewModel().refreshHeartRateData(context)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {
        val binding = getBinding()
        val textView = binding.titleText
        val string = resources.getString(R.string.app_name, "")
        textView.text = TextUtils2.parse(string)
        // Each listener ignores repeat taps within 600 ms of the last one.
        ClickUtils.setDebouncedClickListener(binding.topIcon, 600L, FragmentClickCallback(this, 1))
        ClickUtils.setDebouncedClickListener(binding.topEntry, 600L, ClickCallback(this, 2))
        // The same local is reused for both cards: first the blood pressure card, then from the
        // second assignment the second card.
        var markdownRenderer = binding.bpCard
        markdownRenderer.iconImage.setImageResource(R.drawable.img_bp_blood_test)
        markdownRenderer.titleText.text = getString(R.string.blood_pressure_aid_blood_pressure)
        setBpCardTexts(lazyCardTexts.value, getString(R.string.daily_bp_av))
        markdownRenderer.arrowButton.isEnabled = false
        ClickUtils.setDebouncedClickListener(markdownRenderer.cardRoot, 600L, CardClickCallback(this, 2))
        markdownRenderer = binding.secondCard
        markdownRenderer.iconImage.setImageResource(R.drawable.img_bloodsugar_test)
        markdownRenderer.titleText.text = getString(R.string.weight_practice)
        setSecondCardTexts(StringDecoder.decode("", ""), getString(R.string.latest_weighten))
        markdownRenderer.arrowButton.isEnabled = false
        ClickUtils.setDebouncedClickListener(markdownRenderer.cardRoot, 600L, ItemClickCallback(this, 2))
        getBinding().summaryView.headerBinding.infoIcon.visibility = View.GONE
        getBinding().summaryView.setOnInfoClick(InfoClickAction())
        getBinding().scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        lifecycleScope.launch { InitViewCoroutine(this@HomeFragment).run() }
    }

    /**
     * Builds a new array of ten decoded permission names on each call.
     */
    override fun getPermissions(): Array<String> {
        return arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun getContentView(): View? {
        return getBinding().contentLayout
    }

    /**
     * The flag is cleared before showing, so the dialog appears once each time
     * HealthRecords.needShowDialog is set. If the activity is null, the flag is still cleared and
     * nothing is shown.
     */
    fun showOnceDialog() {
        if (HealthRecords.needShowDialog) {
            HealthRecords.needShowDialog = false
            activity?.let { NotificationsHelper.show(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun scheduleShow() {
        this.sendJob?.cancel(null)
        this.sendJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(200L)
            if (isAdded && !isHidden) {
                // All three targets are re-armed, so each may send its event again after this
                // call.
                sentFlags[0] = true
                sentFlags[1] = true
                sentFlags[2] = true
                // withResumed suspends until the lifecycle is at least RESUMED and then runs the
                // block on the main thread, where the view can be measured.
                lifecycle.withResumed {
                    if (isAdded) {
                        lifecycleScope.launch(Dispatchers.IO) { SendHomeShowEventCoroutine(this@HomeFragment).run() }
                        tryShowThirdGuide()
                        tryShowSecondGuide()
                        tryShowFirstGuide()
                        // Clearing the reference marks the run as finished, so the next
                        // scheduleShow has nothing to cancel.
                        sendJob = null
                    }
                }
            }
        }
    }

    /**
     * Uses flag index 1 for the blood pressure card and reports the extra first event only when
     * the guide actually fired.
     */
    fun tryShowFirstGuide() {
        if (showGuideIfVisible(getBinding().bpCard.cardRoot, StringDecoder.decode("", ""), 1)) {
            activity?.let { activity ->
                EventReporter.sendFirstEvent(activity, StringDecoder.decode("", ""))
            }
        }
    }

    fun tryShowSecondGuide() {
        // Uses flag index 2 for the second card.
        showGuideIfVisible(getBinding().secondCard.cardRoot, StringDecoder.decode("", ""), 2)
    }

    fun tryShowThirdGuide() {
        // Uses flag index 0 for the feature card.
        showGuideIfVisible(getBinding().featureCard, StringDecoder.decode("", ""), 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun showGuideIfVisible(view: View, str: String, i: Int): Boolean {
        return if (this.sentFlags[i]) {
            try {
                val intArray = IntArray(2)
                view.getLocationOnScreen(intArray)
                val heightPixels = resources.displayMetrics.heightPixels
                val height = view.height
                val top = intArray[1]
                // at most half of the view is on screen
                if (Math.min(top + height, heightPixels) - Math.max(top, 0) <= height / 2) {
                    return false
                }
            } catch (th: Exception) {
                // A failed measurement counts as not visible and leaves the flag set for a later
                // check.
                return false
            }
            // The flag is cleared before the send, so each target sends at most one event until
            // scheduleShow sets the flag again.
            this.sentFlags[i] = false
            lifecycleScope.launch(Dispatchers.IO) { SendFirstEventCoroutine(this@HomeFragment, str).run() }
            true
        } else false
    }

    fun onClickBpCard(str: String) {
        // Reporting runs on the IO dispatcher and uses applicationContext. The activity start
        // below does not wait for it.
        lifecycleScope.launch(Dispatchers.IO) {
            if (isAdded) {
                context?.applicationContext?.let { applicationContext ->
                    EventReporter.sendHomeEvent(applicationContext, StringDecoder.decode("", ""), "")
                    EventReporter.reportNewUser(applicationContext, StringDecoder.decode("", ""))
                }
            }
        }
        // Starts InnerHomeActivity with mode 1 and the card label.
        InnerHomeActivity.Launcher.start(1, getHostActivity(), str)
    }

    fun getBinding(): LayoutBinding {
        return this.binding
    }

    fun getViewModel(): HomeViewModel {
        return this.viewModelProvider.value
    }

    /**
     * Writes the blood pressure card's value line and description line.
     */
    fun setBpCardTexts(str: String, str2: String) {
        val markdownRenderer = getBinding().bpCard
        markdownRenderer.valueText.text = str
        markdownRenderer.descText.text = str2
    }

    /**
     * Writes the second card's value line and description line.
     */
    fun setSecondCardTexts(str: String, str2: String) {
        val markdownRenderer = getBinding().secondCard
        markdownRenderer.valueText.text = str
        markdownRenderer.descText.text = str2
    }
}
