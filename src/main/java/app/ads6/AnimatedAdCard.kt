/*
 * Base for banner ads that expand into view. loadAd either shows a banner that is already loaded
 * or starts a load and installs a DeferredShowCallback, which calls showWithAnimation on
 * impression. showWithAnimation attaches the ad and animates the layout height from 0 to 60dp
 * through HeightAnimationListener; ExpandEndListener then sets the height back to wrap content.
 * The pendingShow flag is shared with DeferredShowCallback: it starts true and is cleared on the
 * first impression, so later impressions only attach the ad. destroyAd sets it back to true.
 */
package app.ads6

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.ads.AdSimpleManager
import app.ads2.AdLoadTask
import app.ads2.BannerAdManager
import app.check.AppValidator
import app.util.ConnectionInfo
import androidx.appcompat.app.AppCompatActivity
import strings.StringDecoder

abstract class AnimatedAdCard : BannerAdManager() {

    val enabled = true
    var pendingShow = true

    /**
     * Returns the fixed val enabled, so this is always true.
     */
    final override fun shouldCount(): Boolean {
        return enabled
    }

    final override fun destroyAd(activity: Context) {
        super.destroyAd(activity)
        pendingShow = true
    }

    fun onActivityAttached(activity: Context) {
        super.destroyAd(activity)
        pendingShow = true
    }

    /**
     * Returns early when offline, while a load is running, or when the daily cap check is true; in
     * the cap case only recordLoad runs. A banner that already exists is shown at once with
     * animation.
     */
    fun loadAd(host: AppCompatActivity, layout: FrameLayout) {
        val activity: Context = host.getApplicationContext()
        if (ConnectionInfo.isOffline(activity)) {
            return
        }
        if (bannerView != null) {
            showWithAnimation(host, layout)
            return
        }
        // The listener is set before the remaining checks, so it stays installed even when a check
        // below returns early.
        listener = DeferredShowCallback(this, host, layout)
        val ctx: Context? = host.getApplicationContext()
        if (ctx == null) {
            return
        }
        AppValidator.verifyPackage(ctx)
        if (loading || bannerView != null) {
            return
        }
        if (checkDailyCap(ctx)) {
            recordLoad(ctx)
            return
        }
        adUnitId = getAdUnitId(ctx)
        // An empty unit id stops the load after a message with the log prefix is logged.
        if (adUnitId!!.length == 0) {
            val s = getLogPrefix() + StringDecoder.decode("", "")
            AdSimpleManager.logMessage(ctx, s)
            return
        }
        // loading is set before the task is queued, so a second call made in between returns at
        // the check above.
        loading = true
        val task = AdLoadTask(host, this, ctx)
        runWhenInitialized(task)
    }

    fun showWithAnimation(activity: Activity, layout: FrameLayout) {
        if (ConnectionInfo.isOffline(activity)) {
            return
        }
        try {
            // The layout is cleared and hidden first, so HeightAnimationListener shows it again
            // only once the animated value reaches 0.01.
            layout.removeAllViews()
            layout.setVisibility(View.GONE)
            attachAdTo(activity, layout)
            val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
            if (animator == null) {
                return
            }
            animator.setDuration(300)
            // For density 2.0 the target is (60 * 2.0 + 0.5).toInt() = 120 px; adding 0.5 before
            // truncating rounds to the nearest pixel.
            val density = activity.getResources().getDisplayMetrics().density
            // 60dp converted to pixels
            val targetHeight = (60.0f * density + 0.5f).toInt()
            val heightListener = HeightAnimationListener(layout, targetHeight, this)
            animator.addUpdateListener(heightListener)
            val endListener = ExpandEndListener(this, layout)
            animator.addListener(endListener)
            animator.start()
        } catch (e: Exception) {
            // On any failure the ad is destroyed through the base class and pendingShow is reset,
            // the same as in destroyAd.
            e.printStackTrace()
            super.destroyAd(activity)
            pendingShow = true
        }
    }
}
