/*
 * Hosts the app's main tabbed screen: it builds or reuses a MainFragment root, then moves between
 * its tabs in response to intents, onEvent calls and back presses, and opens HistoryActivity when
 * the requested page is 3. initData sets savedStartPage and shouldStartHistoryFlow, and
 * initFragment and initView only see the intended page if initData has run before them. An
 * app-update flow runs alongside: onStart, the viewModel's state collector and goToUpdate share
 * updateDialog, showUpgradeHealth and NotificationPermissionHelper.settingsRedirected to decide
 * when to call viewModel.checkUpgrade. initData also handles ad consent or a
 * notification-permission request, reports the stored error log and starts analytics and default
 * alarm setup.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import strings.StringDecoder
import app.ui.actions.ConstantSupplier
import app.ui.actions.DispatchFunction2
import app.ui.actions.MainResumeFunction2
import app.ui.actions.MainShowFromFunction2
import app.settings.MainFragment
import app.upgrade.AppUpgradeViewModel
import app.upgrade.InstallListener
import app.upgrade.ResultListener
import navigation.LoadRootAction
import navigation.ScreenHolder
import animation.DefaultScreenAnimator
import animation.ScreenAnimator
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.alarm.LockScreenReceiver
import appupdate.AppUpdateHelper
import appupdate.UpdateCallbackForwarder
import results.ActivityResultForwarder
import app.permission.NotificationPermissionHelper
import app.events.EventReporter
import app.reminder.InitDefaultAlarmContinuation
import app.reminder.NotificationsHelper
import reporting.ErrorReporter
import app.ads6.OpenAdLoader
import app.base2.AdsBaseActivity
import app.alarm.AppDataPrefs
import app.remoteconfig.RemoteSwitches
import app.dialog2.HealthReminderDialog
import app.analytics.ErrorLogs
import app.analytics.FbEventSendHelper
import consent.ConsentDismissListener
import consent.ConsentManager
import adconfig.AdsConsent
import screen.FragmentUtils
import splash.SplashState
import app.base.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AdsBaseActivity() {

    /**
     * Created once by the third onEvent branch and reused for later messages; onResume closes it
     * once notification permission is granted.
     */
    private var progressDialog: HealthReminderDialog? = null
    /**
     * Changed only in initData, which sets PERMISSION_AFTER_AD when it requests notification
     * permission on the path without ad consent.
     */
    private var permissionFlag: Int = PERMISSION_NONE

    /**
     * Lazy and held in a val, so registerLockScreenReceiver and onDestroy use the same receiver
     * instance.
     */
    private val lockScreenReceiver by lazy { LockScreenReceiver() }
    /**
     * A dialog that exists but is not showing lets onStart go on to goToUpdate. goToUpdate
     * dismisses the dialog and sets this field back to null.
     */
    var updateDialog: HealthReminderDialog? = null
    private val _viewModel: AppUpgradeViewModel by viewModels()
    val viewModel: AppUpgradeViewModel get() = _viewModel
    /**
     * Kept so that each goToUpdate call cancels the pending delayed check before it starts a new
     * one, leaving only the latest check to run.
     */
    private var updateJob: Job? = null
    /**
     * Assigned only in initFragment. Reading fragment before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _fragment: MainFragment
    val fragment: MainFragment get() = _fragment
    /**
     * Set by initData when the requested page is 3, which opens HistoryActivity instead of
     * selecting a tab.
     */
    private var shouldStartHistoryFlow = false
    /**
     * Tab index placed in the new MainFragment's arguments. initData turns a requested 3 into 0.
     */
    private var savedStartPage = 0
    /**
     * Computed once, on first access, from ConstantSupplier(0). Used as the default tab for
     * intents and as the tab that back presses return to.
     */
    val startTab: Int by lazy { ConstantSupplier(0).invoke() as Int }

    /**
     * Saved in onSaveInstanceState and restored in initData. When it is true and
     * settingsRedirected is also true, onStart and the state collector call goToUpdate, which
     * clears it.
     */
    var showUpgradeHealth = false

    override fun initView(savedInstanceState: Bundle?) {
        // Only on a fresh start: after recreation the saved state is non-null, so history is not
        // opened a second time. launchWhenResumed waits until the activity is resumed before
        // starting it.
        if (savedInstanceState == null && shouldStartHistoryFlow) {
            lifecycleScope.launchWhenResumed {
                HistoryActivity.start(this@MainActivity, null)
            }
        }
    }

    override fun initFragment() {
        FragmentUtils.pop(this)
        FragmentUtils.pop(this)

        // Reuses a MainFragment that the fragment manager already holds (for example after
        // recreation), so a second root is not added.
        var existingFragment = ScreenHolder.find(supportFragmentManager, MainFragment::class.java)

        if (existingFragment == null) {
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("", ""), savedStartPage)
            existingFragment = MainFragment()
            existingFragment.setArguments(bundle)

            _fragment = existingFragment
            val rootFragment = fragment
            val delegate = screenDelegate
            val transactions = delegate.transactions
            val fragmentManager = delegate.activity.supportFragmentManager
            // The root is added through screenDelegate's transaction queue as a LoadRootAction
            // instead of being committed directly here.
            transactions.enqueue(fragmentManager, LoadRootAction(transactions, rootFragment, fragmentManager))
        } else {
            // A restored fragment keeps its earlier arguments, so a newly computed savedStartPage
            // does not apply to it.
            _fragment = existingFragment
        }
    }

    override fun registerActivityResult() {
        super.registerActivityResult()
        val vm = viewModel
        val listener = InstallListener(vm, this)
        val listeners = AppUpdateHelper.listeners
        // The contains check keeps an equal listener from being added twice. onDestroy removes the
        // InstallListener entries bound to this activity.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        val upgradeFlow = vm.upgradeManager
        // Activity-result launchers have to be registered before the activity reaches STARTED, so
        // this is done during setup. ActivityResultForwarder passes results back to
        // upgradeManager.
        upgradeFlow.callback = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultForwarder(upgradeFlow, 4)
        )
    }

    override fun getScreenName(): String {
        return StringDecoder.decode("", "")
    }


    override fun getAnimationStyles(): ScreenAnimator {
        val animator: ScreenAnimator = DefaultScreenAnimator()
        animator.enter = 2130772002
        animator.exit = 2130772003
        animator.popEnter = 2130772004
        animator.popExit = 2130772005
        return animator
    }

    override fun handleBack() {
        // Back presses do nothing until guide step 1 is finished.
        if (!AppDataPrefs.instance.isFinishedGuideStep1) {
            return
        }

        // With startTab 0 and tab 2 selected, the first back press switches to tab 0 and the
        // second reaches super.handleBack.
        if (fragment.selectedTab != startTab) {
            fragment.selectTab(startTab)
            // Assigned explicitly after selectTab so the next back press sees startTab as the
            // selected tab.
            fragment.selectedTab = startTab
        } else {
            super.handleBack()
        }
    }

    override fun onEvent(eventName: String, vararg params: Any?) {
        // Any exception in a branch, including a failed cast of params[0] or a missing params[0],
        // is caught and printed, so a bad event does not crash the activity.
        try {
            when (eventName) {
                StringDecoder.decode("", "") -> {
                    val tabIndex = params[0] as Int
                    // Indexes 0 to 2 select a tab and 3 opens history. Any other value is ignored.
                    if (tabIndex >= 0 && tabIndex < 3) {
                        fragment.selectTab(tabIndex)
                    } else if (tabIndex == 3) {
                        lifecycleScope.launch {
                            // While WelcomeActivity is open, or a splash ad is pending but not yet
                            // showing, the history screen is held back for 300 ms. withResumed
                            // then starts it only once the activity is resumed.
                            if (WelcomeActivity.isOpened || (SplashState.adPending && !OpenAdLoader.isShowingAd())) {
                                StringDecoder.decode("", "")
                                delay(300)
                            }

                            withResumed {
                                HistoryActivity.start(this@MainActivity, null)
                            }
                        }
                    }
                }

                StringDecoder.decode("", "") -> {
                    // With notification permission the upgrade check runs at once. Without it, a
                    // reminder dialog is shown, and any earlier one is dismissed first so dialogs
                    // do not stack.
                    if (NotificationPermissionHelper.instance.hasPermission(this)) {
                        viewModel.checkUpgrade(this)
                    } else {
                        updateDialog?.dismiss()
                        val dialog = HealthReminderDialog(this)
                        dialog.resultCallback = { accepted, text -> DispatchFunction2(this, 0).invoke(accepted, text) }
                        updateDialog = dialog
                        updateDialog?.showMessage(StringDecoder.decode("", ""))
                    }
                    // Runs in either case, on the IO dispatcher: an update event is sent only when
                    // params[0] equals one of the two decoded values, with a decoded suffix
                    // appended.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val result = params[0]
                        if (result == StringDecoder.decode("", "") || result == StringDecoder.decode("", "")) {
                            EventReporter.sendUpdateEvent(this@MainActivity, "${result}${StringDecoder.decode("", "")}")
                        }
                    }
                }

                StringDecoder.decode("", "") -> {
                    val message = params[0] as String
                    // Built only on the first message. Later messages reuse the same dialog and
                    // its callback.
                    if (progressDialog == null) {
                        progressDialog = HealthReminderDialog(this).apply {
                            resultCallback = { accepted, text -> MainShowFromFunction2(this@MainActivity).invoke(accepted, text) }
                        }
                    }

                    // A dialog shown on a finishing activity's window can fail, so the message is
                    // skipped in that state.
                    if (!isFinishing) {
                        progressDialog?.showMessage(message)
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException.
            // The catch covers the case where registerLockScreenReceiver skipped registration.
            unregisterReceiver(lockScreenReceiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Removes only the InstallListener entries tied to this instance, so the global list does
        // not keep a destroyed activity.
        AppUpdateHelper.listeners.removeAll { it is InstallListener && it.activity === this }
        super.onDestroy()
    }

    override fun registerLockScreenReceiver() {
        try {
            // Skips registration once the activity is destroyed. Any failure is caught and
            // printed.
            if (!isDestroyed) {
                val filter = IntentFilter()
                filter.addAction(StringDecoder.decode("", ""))
                filter.addAction(StringDecoder.decode("", ""))
                filter.addAction(StringDecoder.decode("", ""))
                registerReceiver(lockScreenReceiver, filter)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this one.
        setIntent(intent)

        // A missing extra falls back to startTab.
        val tabFromIntent = intent.getIntExtra(StringDecoder.decode("", ""), startTab)

        val mainFragment = ScreenHolder.find(supportFragmentManager, MainFragment::class.java)
        if (mainFragment != null) {
            // Each case shows the target tab's fragment, hides the currently selected one and
            // moves the bottom bar, but only while MainFragment is attached. Values other than 0
            // to 2 change nothing.
            when (tabFromIntent) {
                0 -> {
                    val fragment = fragment
                    if (fragment.isAdded) {
                        val homeFragment = fragment.tabs[0]!!
                        val selectedFragment = fragment.tabs[fragment.selectedTab]!!
                        fragment.showHideFragment(homeFragment, selectedFragment)
                        fragment.bottomBar.currentItem = 0
                    }
                }

                1 -> {
                    val fragment = fragment
                    if (fragment.isAdded) {
                        val chartFragment = fragment.tabs[1]!!
                        val selectedFragment = fragment.tabs[fragment.selectedTab]!!
                        fragment.showHideFragment(chartFragment, selectedFragment)
                        fragment.bottomBar.currentItem = 1
                    }

                    // For tab 1, every other activity in ActivityStack is finished, whether or not
                    // the fragment is attached.
                    val activities = ActivityStack.activities
                    if (activities != null) {
                        for (activity in activities) {
                            if (activity != this) {
                                activity.finish()
                            }
                        }
                    }
                }

                2 -> {
                    val fragment = fragment
                    if (fragment.isAdded) {
                        val reminderFragment = fragment.tabs[2]!!
                        val selectedFragment = fragment.tabs[fragment.selectedTab]!!
                        fragment.showHideFragment(reminderFragment, selectedFragment)
                        fragment.bottomBar.currentItem = 2
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Becomes true only when an update dialog exists but is not showing.
        var canStart = false

        val dialog = updateDialog
        if (dialog != null && !dialog.isShowing) {
            canStart = true
        }

        // With no update dialog, an update check is requested through AppUpdateHelper, provided
        // currentApp is set.
        if (updateDialog == null) {
            val callback = ResultListener(viewModel, this)
            AppUpdateHelper.currentApp?.let { app ->
                AppUpdateHelper.checkForUpdate(app, UpdateCallbackForwarder(callback))
            }
        }

        // When canStart is false, goToUpdate still runs if settingsRedirected and
        // showUpgradeHealth are both true.
        if (!canStart) {
            if (!NotificationPermissionHelper.settingsRedirected || !showUpgradeHealth) {
                return
            }
        }
        goToUpdate()
    }

    override fun onResume() {
        super.onResume()
        // With permission granted, the foreground notification starts only if the user was sent to
        // settings, and progressDialog is closed if it is showing.
        if (NotificationPermissionHelper.instance.hasPermission(this)) {
            if (NotificationPermissionHelper.settingsRedirected) {
                NotificationsHelper.startForegroundNotification(this)
            }
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
        }
    }

    fun goToUpdate() {
        updateJob?.cancel()
        // Waits 500 ms on the IO dispatcher. withResumed then runs the block only while the
        // activity is resumed. If the lifecycle is destroyed first, the exception it throws is
        // caught and printed.
        updateJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(500)

            try {
                withResumed {
                    if (!isDestroyed && !isFinishing) {
                        // Clears both flags before checkUpgrade, so onStart and the state
                        // collector do not start the same check again. updateJob is cleared only
                        // when this block runs.
                        NotificationPermissionHelper.settingsRedirected = false
                        showUpgradeHealth = false
                        updateDialog?.dismiss()
                        updateDialog = null
                        viewModel.checkUpgrade(this@MainActivity)
                        updateJob = null
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by initData when the activity is recreated.
        outState.putBoolean(StringDecoder.decode("", ""), showUpgradeHealth)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A pending BridgeActivity.lastRequestCode takes precedence over the intent extra. It is
        // reset to null so it is used only once. A value of 3 sets shouldStartHistoryFlow and
        // leaves page 0.
        val homeEvent = BridgeActivity.lastRequestCode
        if (homeEvent != null) {
            savedStartPage = homeEvent
            if (savedStartPage == 3) {
                shouldStartHistoryFlow = true
                savedStartPage = 0
            }
            BridgeActivity.lastRequestCode = null
        } else {
            savedStartPage = intent.getIntExtra(StringDecoder.decode("", ""), startTab)
            if (savedStartPage == 3) {
                shouldStartHistoryFlow = true
                savedStartPage = 0
            }
        }

        // Falls back to false when there is no saved bundle or the key is missing.
        showUpgradeHealth = savedInstanceState?.getBoolean(
            StringDecoder.decode("", ""),
            false
        ) ?: false

        val permissionHelper = NotificationPermissionHelper.instance
        run {
            // The helper is registered before any permission request below. fallbackCallback
            // forwards its two results to MainResumeFunction2.
            permissionHelper.register(this, false)

            permissionHelper.fallbackCallback = { granted, code -> MainResumeFunction2(this).invoke(granted, code) }
        }

        // With ad consent enabled, the consent form is shown if one exists. Otherwise the
        // listener's onFinished is called directly, and it is also called after a failure has been
        // recorded, so the consent flow still completes.
        if (AdsConsent.isEnabled) {
            val consentManager = ConsentManager.getInstance()
            val appContext = applicationContext
            try {
                val form = consentManager.consentForm
                if (form != null) {
                    form.show(this, ConsentDismissListener(consentManager, appContext))
                } else {
                    val listener = consentManager.listener
                    if (listener != null) {
                        StringDecoder.decode("", "")
                        listener.onFinished()
                    }
                }
            } catch (e: Throwable) {
                ErrorReporter.getInstance().recordException(e)
                val listener = consentManager.listener
                if (listener != null) {
                    StringDecoder.decode("", "")
                    e.message
                    listener.onFinished()
                }
            }
        } else {
            if (RemoteSwitches.isOpenAdNotifyEnabled()) {
                // On Android 13 (TIRAMISU) and later, notification permission is requested at
                // runtime, and only when it is missing and the remote switch is on.
                if (!permissionHelper.hasPermission(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionFlag = PERMISSION_AFTER_AD
                    StringDecoder.decode("", "")
                    permissionHelper.requestWithFallback(this)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val context = applicationContext
            try {
                // Report the error log left by a previous run, then remove it
                val logContent = synchronized(ErrorLogs) {
                    // Synchronizing on ErrorLogs keeps this read and the deletion below from
                    // interleaving with other code that locks the same object. A failed read skips
                    // reporting and deletion.
                    ErrorLogs.getErrorLogFile(context).readText()
                }
                if (logContent.isNotEmpty()) {
                    // The log text is wrapped in an exception because recordException takes a
                    // Throwable.
                    val exception = IllegalStateException(logContent)
                    ErrorReporter.getInstance().recordException(exception)

                    synchronized(ErrorLogs) {
                        val errorFile = ErrorLogs.getErrorLogFile(context)
                        if (errorFile.exists()) {
                            errorFile.delete()
                        }
                    }
                }
            } catch (e: Throwable) {
            }

            // Runs after the try/catch, so the app-enter and home events are sent whatever
            // happened to the log.
            FbEventSendHelper.appEnter(this@MainActivity.applicationContext)
            EventReporter.sendHomeEvent(
                this@MainActivity.applicationContext, StringDecoder.decode("", ""), ""
            )
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO, InitDefaultAlarmContinuation())
        }

        lifecycleScope.launch {
            val vm = viewModel
            // Handles each non-null state the viewModel emits. An installStatus of 11 launches the
            // upgrade.
            vm.scope.collect { state ->
                if (state != null) {
                    val isResumedAndReadyOrDownloaded =
                        state.installStatus() == 11
                    if (isResumedAndReadyOrDownloaded) {
                        AppUpgradeViewModel.launchUpgrade(this@MainActivity)
                    }

                    // goToUpdate takes precedence. Otherwise, when updateAvailability is 2 and
                    // update type 1 or 0 is allowed, MainNotificationCoroutine runs once the
                    // activity is resumed.
                    if (NotificationPermissionHelper.settingsRedirected && showUpgradeHealth) {
                        goToUpdate()
                    } else if (state.updateAvailability() == 2 && (state.isUpdateTypeAllowed(1) || state.isUpdateTypeAllowed(
                            0
                        ))
                    ) {
                        lifecycleScope.launchWhenResumed { MainNotificationCoroutine(this@MainActivity, state) }
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
        private const val PERMISSION_NONE = 0
        private const val PERMISSION_AFTER_AD = 1
    }
}
