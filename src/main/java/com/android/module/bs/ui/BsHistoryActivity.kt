/*
 * Sets up a screen with a feedback button and a native ad card. initViews wires a debounced
 * feedback click, then does one of three things: it hides the ad container, binds an ad that
 * HistoryCardAd already holds into the native slot, or registers a callback and requests an ad.
 * The view binding comes from BindingFactory, which checks the layout's required children.
 * onDestroy clears the shared HistoryCardAd listener before destroying the ad, so the shared
 * object no longer holds a callback built from this activity.
 */
package com.android.module.bs.ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adlayout.AdContainerBinding
import app.ads6.HistoryCardAd
import app.base2.NavigationBaseMainActivity
import app.util.ConnectionInfo
import app.base.ScreenHolder
import app.guide.GuideActionHandler
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import app.util5.ClickUtils
import bsui.BsHistoryAdCallback
import com.android.module.bs.R
import com.android.module.bs.databinding.ActivityBsHistoryBinding
import com.android.module.framework.view.ImmersiveView

class BsHistoryActivity : NavigationBaseMainActivity() {

    val binding: ActivityBsHistoryBinding by ActivityBindingDelegate(BindingFactory())

    override fun getLayoutId(): Int {
        return R.layout.activity_bs_history
    }

    override fun initViews() {
        // Taps on the feedback button within 600 ms of the previous one are ignored. The handler
        // is built from this activity with action code 4.
        ClickUtils.setDebouncedClickListener(
            binding.btnFeedback,
            600L,
            GuideActionHandler(this, 4)
        )

        // Where no ad is to be shown, the whole ad container is hidden and no ad is bound or loaded.
        if (ConnectionInfo.shouldHideAds(this)) {
            binding.flAd.layoutAds.setVisibility(View.GONE)
        } else {
            // An ad that is already loaded is shown at once. Otherwise the callback is installed
            // before the request is made, so the load result can reach this screen.
            if (HistoryCardAd.hasNativeAd()) {
                HistoryCardAd.bindView(this, binding.flAd.flNative)
            } else {
                HistoryCardAd.listener = BsHistoryAdCallback(this)
                if (!ConnectionInfo.shouldHideAds(applicationContext)) {
                    // The request uses the application context rather than the activity.
                    HistoryCardAd.requestAd(applicationContext)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before destroyAd so that nothing from the teardown is delivered
        // back to this destroyed activity.
        HistoryCardAd.listener = null
        HistoryCardAd.destroyAd(applicationContext)
    }

    /**
     * Only the ad container and the feedback button are stored in the binding. The immersive view
     * and the title are checked for presence only.
     */
    class BindingFactory : (ScreenHolder) -> ActivityBsHistoryBinding {
        // Looks up every required child view and reports the first missing one by its resource name.
        override fun invoke(activity: ScreenHolder): ActivityBsHistoryBinding {
            val view = ViewFinder.find(activity)
            var id = R.id.bs_history_immersive_view
            if (ViewFinder.requireChild<ImmersiveView>(id, view) != null) {
                id = R.id.content_ad
                val adView = ViewFinder.requireChild<View>(id, view)
                if (adView != null) {
                    val adBinding = AdContainerBinding.bind(adView)
                    id = R.id.btn_feedback
                    val btnFeedback = ViewFinder.requireChild<AppCompatImageView>(id, view)
                    if (btnFeedback != null) {
                        id = R.id.title
                        if (ViewFinder.requireChild<AppCompatTextView>(id, view) != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            view as ConstraintLayout
                            return ActivityBsHistoryBinding(adBinding, btnFeedback)
                        }
                    }
                }
            }
            // id still holds the ID of the lookup that failed. For example, if btn_feedback is
            // absent, the message names btn_feedback.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    companion object
}
