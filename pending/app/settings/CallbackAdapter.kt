/*
 * Routes four unrelated callbacks through one adapter that holds a single target. An activity
 * result is logged and then handed to a VastActivity. Window insets become bottom padding on an
 * InsetContainer's content view. Invoke delivers a MediaEvent to a listener, and a close request
 * collapses an expanded MRAID container and resumes visibility tracking.
 */
package app.settings

import ads.nativead.view.CloseableContainer
import ads.nativead.view.MraidController
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.converter.ListenerNotifier
import app.media.MediaEvent
import app.media.listener.MediaListener
import app.widget.InsetContainer
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity

/**
 * Each callback casts target to the one type it needs, so an instance can serve only the callback
 * that matches what it was built with; any other call throws ClassCastException.
 */
class CallbackAdapter(
    val target: Any,
) : ActivityResultCallback<ActivityResult>, ListenerNotifier.Event<MediaListener>, CloseableContainer.OnCloseListener,
    OnApplyWindowInsetsListener {

    constructor(eventInfo: MediaListener.EventInfo, event: MediaEvent) : this(event)

    override fun onActivityResult(
        activityResult: ActivityResult,
    ) {
        MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + activityResult.resultCode)
        MolocoLogger.info("VastActivity", "Activity result received: resultData=" + activityResult.data)
        (target as VastActivity).storeInstallerImpl.a()
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val container = target as InsetContainer
        try {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left, top and right padding are copied from the view the insets arrived on, while
            // the bottom takes the system-bar inset; with a 48 px navigation bar the content view
            // gets 48 px of bottom padding.
            container.contentView.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Insets are returned unconsumed even when setting the padding failed, so the catch above
        // only skips the padding.
        return insets
    }

    override fun invoke(
        listener: MediaListener,
    ) {
        listener.onEvent(target as MediaEvent)
    }

    // Collapses the expanded ad container and restores the default state
    override fun onClose() {
        val controller = (target as MraidController.ViewCallback).controller
        val container = controller.expandedContainer
        val adView = controller.adView
        // Without both the expanded container and the ad view nothing happens, not even the
        // tracker resume below.
        if (container != null && adView != null) {
            // An already detached container skips the reattachment and state change, but the
            // tracker below is still resumed.
            if (container.parent != null) {
                (container.parent as ViewGroup).removeView(container)
                // Clearing the container detaches adView from it before addAdView puts the ad view
                // back.
                container.removeAllViews()
                container.setOnCloseListener(null)
                controller.expandedContainer = null
                controller.addAdView(adView)
                controller.setState("default")
            }
            val sessionListener = controller.sessionListener
            if (sessionListener != null) {
                val handle = sessionListener.owner.visibilityHandle
                if (handle != null) {
                    val tracker = handle.tracker
                    val state = tracker.state
                    // Suspension is lifted first so canStart sees the resumed state; start runs
                    // only when canStart allows it.
                    state.suspended = false
                    if (state.canStart()) {
                        tracker.start()
                    }
                }
            }
        }
    }

}
