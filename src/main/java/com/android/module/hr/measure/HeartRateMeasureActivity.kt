/*
 * Runs a camera-based heart-rate measurement screen: camera callbacks feed finger on/off,
 * heart-rate and interval samples into the activity, which forwards each as a MeasureEvent to
 * MeasureViewModel. The view model's effects come back through MeasureEventHandler to open
 * dialogs, start the 15-second progress animation or finish with a result. A coroutine loop
 * started by startSecondTimer checks about once per second for stalled phases, using the
 * timestamps the callbacks update. Lifecycle methods start and stop the camera, the timer and the
 * keep-screen-on flag, and onDestroy releases everything.
 */
package com.android.module.hr.measure

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import camera.util.CameraCallbacks
import com.android.module.hr.db.HeartRateInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w
import config.RemoteConfig
import app.guide2.MeasureGuideDialog
import app.guide2.ProgressDialog2
import app.ui.actions.ActivitySupplier
import app.events.EventReporter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.MeasureLauncher
import app.measure.SwitchSupplier
import log.Logger
import app.measure.actions.MeasureAnimationUpdateListener
import app.measure.actions.MeasureAnimatorListener
import app.measure.actions.MeasureDismissListener
import app.measure.actions.MeasurePhase
import app.measure.actions.ResultStatus
import app.measure.actions.StartCameraCoroutine
import app.measure.actions.StopCameraCoroutine
import app.heartrate2.CameraHeartRateMonitor
import mvi.BaseActivity
import app.permission.CameraPermissionHelper
import app.alarm.UserPrefs
import pulse.PulseCounter
import app.measure2.MeasureReporter
import theme.AppTheme
import app.callbacks2.MeasureHelper

open class HeartRateMeasureActivity : BaseActivity(),
    CameraCallbacks {

    val viewModel: MeasureViewModel by viewModels()
    /**
     * Base stall window in milliseconds; checkMeasureState adds 2000 to it, giving 7000 ms for the
     * measuring checks.
     */
    val timeoutMillis = 5000L
    val measureType: Int by lazy { SwitchSupplier(this, 2).invoke() as Int }
    /**
     * On back: a measurement whose sub-state is SUCCESS leaves with its result; an unauthorized
     * screen cancels; any other state opens the loading dialog instead of leaving.
     * finishWithResult only leaves once isMeasureCompleted is set, so before that a SUCCESS back
     * press does nothing.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val state = viewModel.state.value

            val currentState = state.currentState
            if (currentState == MeasurePhase.MEASURING) {
                if (state.measuringSubState == ResultStatus.SUCCESS){
                    finishWithResult()
                    return
                }
            }
            if (currentState == MeasurePhase.UNAUTHORIZED) {
                cancelMeasure()
            } else {
                showLoadingDialog()
            }
        }
    }
    /**
     * Intervals collected by seekTo; cleared whenever the measurement resets or the progress
     * animation is cancelled.
     */
    val rrIntervals = mutableListOf<Long>()
    var textureView: TextureView? = null
    var progressAnimator: ValueAnimator? = null
    val pulseCounter: PulseCounter = PulseCounter()
    val rateHistory = mutableListOf<Int>()

    companion object {
        const val NO_VALUE = 0
    }

    var sampleCount = 0
    var heartRate = 0
    var lastValidRate = 0
    var lastSampleTime: Long = 0
    var measureStartTime: Long = 0

    var startClickCount = 0
    var hasTrackedStart = false
    var cameraStarted = false
    var isSignalLocked = false
    var isFinishedMeasuring = false
    var lastHeartRateInfo: HeartRateInfo? = null
    var isMeasureCompleted = false
    /**
     * Remembers which finger-tap start already raised a poor-quality warning, so it is raised once
     * per start.
     */
    var lastCheckedStartTime = 0L
    var retryCount = 0
    var finishOnRestart = false
    var lastTickTime = 0L
    var secondTimerJob: Job? = null
    var cameraManager: CameraHeartRateMonitor? =
        null
    var guideDialog: ProgressDialog2? =
        null
    var exitDialog: MeasureGuideDialog? = null
    var loadingDialog: MeasureHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner, so the callback is removed with the lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // The permission event goes in before setContent so the first composed state already
        // matches the permission.
        if (CameraPermissionHelper.instance.hasPermission(this)) {
            viewModel.handleEvent(MeasureEvent.PermissionGranted)
        } else {
            viewModel.handleEvent(MeasureEvent.PermissionDenied)
        }

        setContent {
            AppTheme {
                // Keyed on Unit, so effects are collected once for the life of the composition.
                LaunchedEffect(Unit) {
                    val handler = MeasureEventHandler(this@HeartRateMeasureActivity)
                    viewModel.effect.collect { handler.handle(it) }
                }
                // UI actions reach the view model through the forwarder.
                MeasureNewScreen(this@HeartRateMeasureActivity, ViewModelActionForwarder(viewModel))
            }
        }
    }

    override fun onSetupContent(savedInstanceState: Bundle?) {
        CameraPermissionHelper.instance.apply {
            registerLaunchers(this@HeartRateMeasureActivity, false)
            fallbackCallback = w(this@HeartRateMeasureActivity, 1)

        }
    }


    override fun onResume() {
        super.onResume()
        startSecondTimer()
        if (CameraPermissionHelper.instance.hasPermission(this)) {
            // With permission the guide is closed; without it the guide is shown on every resume.
            guideDialog?.dismiss()
        } else {
            showGuideDialog()
        }
        if (CameraPermissionHelper.instance.hasPermission(this)) {
            // Resets rates and timestamps so the stall checks measure from this resume, not from
            // before the pause.
            resetMeasureTimers()
            // The preview restarts only if the surface already exists and onStop cleared
            // cameraStarted.
            if (textureView?.surfaceTexture != null && !cameraStarted) {
                textureView?.surfaceTexture?.let { startCameraPreview(it) }
            }
            if (secondTimerJob == null || secondTimerJob?.isActive != true) {
                startSecondTimer()
            }
        }
    }

    /**
     * Dialogs are dismissed and the timer and animator stopped before the camera is released;
     * super.onDestroy runs in finally even if the release throws.
     */
    override fun onDestroy() {
        exitDialog?.dismiss()
        guideDialog?.dismiss()
        loadingDialog?.dismiss()
        secondTimerJob?.cancel()
        secondTimerJob = null
        cancelProgressAnimation()
        try {
            cameraManager?.release2()
            cameraManager = null
            textureView = null
            guideDialog = null
            loadingDialog = null
            rrIntervals.clear()
            exitDialog = null
            resetMeasureState()
        } catch (e: Exception) {
        } finally {
            super.onDestroy()
        }
    }

    override fun onStart() {
        super.onStart()
        setKeepScreenOn(true)
        if (!CameraPermissionHelper.instance.hasPermission(this)) {
            secondTimerJob?.cancel()
            secondTimerJob = null
            // Without permission the timer stays off, and finishOnRestart makes the return leave
            // the screen.
            if (finishOnRestart) cancelMeasure()
        } else {
            startSecondTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears cameraStarted, so onResume can start the preview again.
        stopCamera()
        secondTimerJob?.cancel()
        secondTimerJob = null
        cancelProgressAnimation()
        setKeepScreenOn(false)
    }

    fun cancelProgressAnimation() {
        // Listeners are removed before cancel, because ValueAnimator.cancel notifies listeners of
        // cancel and end, which would otherwise run the animator listener's completion code.
        progressAnimator?.removeAllListeners()
        rrIntervals.clear()
        progressAnimator?.cancel()
        progressAnimator = null
    }


    // Runs once per second to detect a stalled measurement or preparation phase
    private suspend fun checkMeasureState() {

        // The loop runs on Dispatchers.IO and may fire after the activity is gone, so this guard
        // comes first.
        if (this.isDestroyed || this.isFinishing) return
        // Nothing is judged while a dialog is open, after the result, or before the camera starts.
        if (isDialogShowing() || isFinishedMeasuring || !cameraStarted) return

        val uiState = viewModel.state.value
        val phase = uiState.currentState

        if (phase == MeasurePhase.UNAUTHORIZED) return

        when (phase) {
            MeasurePhase.MEASURING -> {
                // Marks the last tick spent measuring; the PREPARATION branch measures its stall
                // from this value.
                lastTickTime = System.currentTimeMillis()

                if (uiState.measuringSubState == ResultStatus.FINGER_TAP) {
                    // Finger placed but no reading for 7000 ms: a poor-quality warning, once per
                    // measureStartTime. A start of 0 counts as long past, so it fires at once.
                    if (elapsedAtLeast(measureStartTime, timeoutMillis + 2000L)) {
                        if (lastCheckedStartTime != measureStartTime) {
                            lastCheckedStartTime = measureStartTime
                            notifyMeasuring(true)
                        }
                    }
                } else if (uiState.measuringSubState == ResultStatus.MEASURING) {
                    // Readings stopped for 7000 ms since the last sample raise the warning on
                    // every tick until a sample arrives.
                    if (elapsedAtLeast(lastSampleTime, timeoutMillis + 2000L)) {
                        notifyMeasuring(true)
                    }
                }
            }

            MeasurePhase.PREPARATION -> {
                if (!hasTrackedStart) {
                    hasTrackedStart = true
                    MeasureReporter.report(applicationContext) { }
                }

                // The allowed preparation time grows with retries: retryCount 0 gives 7000 ms, 1
                // gives 12000 ms, 2 gives 17000 ms.
                val timeoutLimit = timeoutMillis * retryCount + 7000L
                if (lastTickTime > 0 && elapsedAtLeast(lastTickTime, timeoutLimit)) {
                    // Dialogs must be shown on the main thread, while this loop runs on IO.
                    withContext(Dispatchers.Main) {
                        showLoadingDialog()
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun elapsedAtLeast(start: Long, target: Long): Boolean {
        // abs makes a clock that went backwards also count as elapsed.
        return abs(System.currentTimeMillis() - start) >= target
    }


    /**
     * Finger removed: timestamps reset, so the stall check does not fire on stale times, and the
     * lock is dropped, so the next reading starts a new measurement.
     */
    override fun onStart2() {
        if (isFinishedMeasuring || isDialogShowing()) return
        lastSampleTime = System.currentTimeMillis()
        measureStartTime = 0L
        isSignalLocked = false
        viewModel.handleEvent(MeasureEvent.FingerAway)
    }

    /**
     * Finger placed: counts the placement, clears earlier samples and starts the finger-tap timer
     * read by checkMeasureState.
     */
    override fun onStop2() {
        if (isFinishedMeasuring || isDialogShowing()) return
        startClickCount++
        reportMeasure2EventIfNeeded()
        resetMeasureState()
        exitDialog?.dismiss()
        measureStartTime = System.currentTimeMillis()
        viewModel.handleEvent(MeasureEvent.FingerTap)
    }

    /**
     * Heart-rate reading. Every value is forwarded, but only 40..220 becomes lastValidRate; 30 or
     * 250 are sent yet not kept.
     */
    override fun setZoom(data: Int) {
        if (isFinishedMeasuring || isDialogShowing()) return
        lastSampleTime = System.currentTimeMillis()
        heartRate = data
        if (data in 40..220) {
            lastValidRate = data
        }
        // The first reading after a reset clears old data, locks the signal and moves the view
        // model into measuring; later readings only update the rate.
        if (!isSignalLocked) {
            resetMeasureState()
            isSignalLocked = true
            if (cameraManager != null) {
                System.currentTimeMillis()
            }
            viewModel.handleEvent(MeasureEvent.StartMeasuring)
        }
        viewModel.handleEvent(MeasureEvent.UpdateHeartRate(heartRate))
    }

    override fun setMirrored(value: Boolean) {
        // Only false is acted on, clearing the poor-quality warning; true is ignored here.
        if (!value) {
            notifyMeasuring(false)
        }
    }

    override fun onReady() {
    }

    override fun seekTo(data: Long) {
        // Values above 3600 are dropped; each kept value sends a copy of the whole list, so the
        // view model never holds the mutable list.
        if (data > 3600L) return
        rrIntervals.add(data)
        viewModel.handleEvent(MeasureEvent.UpdateHRPeak(ArrayList(rrIntervals)))
    }

    private fun setKeepScreenOn(on: Boolean) {
        try {
            if (on) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }



    open fun saveHeartRate(info: HeartRateInfo, source: String) {
        // The count is raised before the hook, so a subclass reading it in onHeartRateResult sees
        // the new total.
        UserPrefs.rateCount = UserPrefs.rateCount + 1
        onHeartRateResult(info, source)
    }

    /** The saved result of a measurement, for a screen that opens it ([source]: where it started). */
    open fun onHeartRateResult(heartRateInfo: HeartRateInfo, hdreport: String) {}

    /** Where the measurement was started from (the measure type). */
    val sourceType: Int
        get() = measureType

    /** Leaves the measurement: measure type 4 (the first-run guide) goes on to the main page. */
    open fun onBackClick() {
        if (measureType == 4) {
            openMainPage()
        }
        finish()
    }

    fun finishWithResult() {
        // Only a completed measurement leaves; the result is saved only if lastHeartRateInfo is
        // set, but once completed the screen finishes either way.
        if (!isMeasureCompleted) return
        lastHeartRateInfo?.let { saveHeartRate(it, MeasureLauncher.getMeasureType(measureType, intent)) }
        finish()
    }

    /** Opens the app's main page (a measurement started from the first-run guide leaves to it). */
    open fun openMainPage() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /** Stops the measurement: the camera and the progress animation. */
    fun stopMeasure() {
        stopCamera()
        cancelProgressAnimation()
    }

    fun cancelMeasure() {
        EventReporter.reportNewUser(applicationContext.applicationContext, "hr_measure_cancel_click_first")
        onBackClick()
    }

    private fun resetMeasureTimers() {
        heartRate = 0
        lastValidRate = 0
        // Both timestamps restart at now, so neither stall check fires right after a resume.
        lastSampleTime = System.currentTimeMillis()
        viewModel.handleEvent(MeasureEvent.MeasureAgainUI)
        lastTickTime = System.currentTimeMillis()
    }

    private fun reportMeasure2EventIfNeeded() {
        // Runs only from the second finger placement on, since startClickCount was already raised.
        if (startClickCount <= 1) return

        val ctx = this.applicationContext
        // This local shadows the measureType property.
        var measureType = 0
        var typeValue = 0.toString()
        try {
            // A missing, empty or failing config value falls back to "0", and a non-numeric one
            // leaves 0, so the event is sent only when the value parses to exactly 1.
            var stored = RemoteConfig.getString("measure_type", typeValue)
            if (stored.isEmpty()) {
                stored = typeValue
            }
            typeValue = stored
        } catch (e: Exception) {
        }
        try {
            measureType = typeValue.toInt()
        } catch (e: Exception) {
            Logger.instance.error("getMeasureType error $e")
        }
        if (measureType != 1) return

        if (EventReporter.enabled) {
            EventReporter.sendMeasureEvent(
                ctx,
                "measure2_show_first"
            )
        } else {
            EventReporter.sendMeasureEvent(ctx, "measure2_show")
        }
    }

    fun isDialogShowing(): Boolean {
        // Camera callbacks and the stall loop stop while either dialog is showing.
        return loadingDialog?.isShowing == true || exitDialog?.isShowing == true
    }

    fun notifyMeasuring(status: Boolean) {
        if (isFinishedMeasuring) return
        val phase = viewModel.state.value.currentState

        // Quality flags only matter while measuring; in other phases they are dropped.
        if (phase == MeasurePhase.MEASURING) {
            viewModel.handleEvent(MeasureEvent.DataPoorQuality(status))
        }
    }

    fun resetMeasureState() {
        rrIntervals.clear()
        // Clears every per-measurement accumulator, so a new finger placement never mixes with
        // older samples.
        pulseCounter.count = 0
        rateHistory.clear()
        sampleCount = 0
        heartRate = NO_VALUE
        isSignalLocked = false
    }

    fun showGuideDialog() {
        if (guideDialog == null) {
            // Created once and reused; its action runs an ActivitySupplier built with this
            // activity and 4.
            guideDialog = ProgressDialog2(this) {
                ActivitySupplier(this, 4).invoke()
            }
        }
        guideDialog?.let { dialog ->
            if (!dialog.isShowing) dialog.show()
        }
    }

    fun showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail.
        if (this.isDestroyed || this.isFinishing) return
        if (loadingDialog == null) {
            // Built once; confirming it finishes the activity, and its dismiss listener is set a
            // single time.
            loadingDialog = MeasureHelper(this) { finish() }
            loadingDialog?.setOnDismissListener(MeasureDismissListener(this))
        }
        // Disabled so back no longer reopens this dialog from the callback above.
        backPressCallback.isEnabled = false
        loadingDialog?.show()
        viewModel.handleEvent(MeasureEvent.OnDialogShow(true))
        // Stops the progress bar and clears collected intervals.
        cancelProgressAnimation()
    }

    fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = MeasureGuideDialog(this)
            exitDialog?.setOnDismissListener {
                viewModel.handleEvent(MeasureEvent.OnDialogShow(false))
            }
        }
        // Shows only when hidden and the activity is not finishing, so OnDialogShow(true) is not
        // sent twice.
        if (exitDialog?.isShowing == false && !isFinishing) {
            exitDialog?.show()
            viewModel.handleEvent(MeasureEvent.OnDialogShow(true))
        }
    }

    /**
     * Resumes after a dialog: a camera still measuring is handled as a new finger placement,
     * otherwise as a finger removal, the same steps as onStop2 and onStart2.
     */
    fun restartMeasure() {
        lastTickTime = System.currentTimeMillis()
        viewModel.handleEvent(MeasureEvent.OnDialogShow(false))

        val phase = viewModel.state.value.currentState
        if (phase == MeasurePhase.PREPARATION || phase == MeasurePhase.MEASURING) {
            if (cameraManager?.isMeasuring == true) {
                resetMeasureState()
                exitDialog?.dismiss()
                measureStartTime = System.currentTimeMillis()
                viewModel.handleEvent(MeasureEvent.FingerTap)
            } else {
                lastSampleTime = System.currentTimeMillis()
                measureStartTime = 0L
                isSignalLocked = false
                viewModel.handleEvent(MeasureEvent.FingerAway)
            }
        }
    }

    fun startCameraPreview(surface: SurfaceTexture) {
        if (textureView == null) return
        // The first call starts the camera; a call while cameraStarted is true launches a stop
        // instead and leaves the flag set.
        if (!cameraStarted) {
            cameraStarted = true
            lifecycleScope.launch { StartCameraCoroutine(this@HeartRateMeasureActivity, surface).execute() }
        } else {
            lifecycleScope.launch { StopCameraCoroutine(this@HeartRateMeasureActivity).execute() }
        }

        System.currentTimeMillis()
    }

    fun startSecondTimer() {
        // Cancelling first keeps a single loop running, however often this is called.
        secondTimerJob?.cancel()
        secondTimerJob = null
        secondTimerJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Each iteration waits 999 ms, so checks run about once per second.
                delay(999)
                while (true) {
                    checkMeasureState()
                    delay(999)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun stopCamera() {
        try {
            // Cleared before stopPreview so the flag is reset even if stopping throws.
            cameraStarted = false
            cameraManager?.stopPreview()
        } catch (e: Exception) {
        }
    }

    /**
     * Turns view-model effects into activity actions on the collecting coroutine; effects not
     * listed are ignored.
     */
    internal class MeasureEventHandler(private val activity: HeartRateMeasureActivity) {

        suspend fun handle(effect: MeasureEffect) = with(activity) {
            when (effect) {
                MeasureEffect.HowToMeasure -> showExitDialog()
                MeasureEffect.EnterPreparing -> showGuideDialog()
                MeasureEffect.NavigateToResults -> {
                    // Set before finishWithResult, whose guard would otherwise return without
                    // leaving.
                    isMeasureCompleted = true
                    finishWithResult()
                }

                MeasureEffect.StartMeasuring -> {
                    cancelProgressAnimation()
                    // Progress goes from 0 to 100 linearly over 15000 ms, about 6.7 per second, so
                    // 50 is reached at 7.5 s.
                    val va = ValueAnimator.ofInt(0, 100)
                    va.interpolator = LinearInterpolator()
                    va.duration = 15000L
                    va.addUpdateListener(MeasureAnimationUpdateListener(activity))
                    va.addListener(MeasureAnimatorListener(activity))
                    va.start()
                    progressAnimator = va
                }

                MeasureEffect.Close -> showLoadingDialog()

                else -> {}
            }
        }
    }

    /**
     * A plain function object, so the Compose screen can send events without holding the view
     * model type.
     */
    internal class ViewModelActionForwarder(private val viewModel: MeasureViewModel) :
        (MeasureEvent) -> Unit {
        override fun invoke(action: MeasureEvent) {
            viewModel.handleEvent(action)
        }
    }
}
