/*
 * Shows the heart-rate history screen. It binds its views, passes the hosted history fragment an
 * item click handler and decides whether the history card shows an ad. initViews needs the
 * fragment in its container; without it, the method stops before the ad setup, history collection
 * and data loading. The shared HistoryCardAd listener set here is cleared, and its ad destroyed,
 * in onDestroy.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.hr

import adbinding.AdPlaceholderBinding
import app.ads6.HistoryCardAd
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import app.base2.NavigationBaseMainActivity
import views.ViewFinder
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.framework.view.ImmersiveView
import com.android.module.hr.fragment.HRHistoryFragment
import app.util.ConnectionInfo
import strings.StringDecoder
import androidx.appcompat.app.AppCompatActivity
import hrbinding.HrHistoryBinding
import app.heartrate.HrAdLoader
import app.heartrate.HrCallbacks
import app.heartrate.collectHistory
import viewmodels.HistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.actions.ActivityClickHandler
import logging.Logger
import viewbinding.ActivityBindingDelegate
import viewbinding.ActivityViews
import viewext.setOnDebounceClickListener

class HRHistoryActivity : NavigationBaseMainActivity() {

    companion object

    // Binds the views by hand; the id being checked is kept so a missing view can be reported
    internal val binding by ActivityBindingDelegate { activity: AppCompatActivity ->
        val rootView = ActivityViews.contentView(activity)
        // missingId is moved on before each lookup, so a failed lookup leaves it naming that view.
        // For example, if the container and immersive view exist but the ad placeholder does not,
        // the exception names hr_history_ad.
        var missingId = R.id.hr_fragment_container
        if (ViewFinder.findChildViewById<FragmentContainerView>(R.id.hr_fragment_container, rootView) != null) {
            missingId = R.id.bs_history_immersive_view
            if (ViewFinder.findChildViewById<ImmersiveView>(R.id.bs_history_immersive_view, rootView) != null) {
                missingId = R.id.hr_history_ad
                val adPlaceholderView = ViewFinder.findChildViewById<View>(R.id.hr_history_ad, rootView)
                if (adPlaceholderView != null) {
                    val includeAdPlaceholder = AdPlaceholderBinding.bind(adPlaceholderView)
                    missingId = R.id.hr_history_back
                    val backButton = ViewFinder.findChildViewById<AppCompatImageView>(R.id.hr_history_back, rootView)
                    if (backButton != null) {
                        missingId = R.id.hr_history_title
                        if (ViewFinder.findChildViewById<AppCompatTextView>(R.id.hr_history_title, rootView) != null) {
                            rootView as ConstraintLayout
                            return@ActivityBindingDelegate HrHistoryBinding(includeAdPlaceholder, backButton)
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Created lazily on first access and kept across configuration changes, so loadDetailData
     * always calls the same instance.
     */
    internal val viewModel: HistoryViewModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.hr_activity_history
    }

    override fun initViews() {
        // The toolbar view from the binding gets a click handler with a 600 debounce interval, so
        // rapid repeated taps trigger it once.
        binding.includeToolbar.setOnDebounceClickListener(600, ActivityClickHandler(this, 1))

        // Try to get the fragment from supportFragmentManager
        val fragment = supportFragmentManager.findFragmentById(R.id.hr_fragment_container)

        // Returning here skips the ad setup, collectHistory and loadDetailData, which leaves the
        // screen without loaded data.
        if (fragment == null) {
            Logger.shared.error(StringDecoder.decode("", ""))
            return
        }

        // Check if the fragment is an instance of the expected fragment
        if (fragment is HRHistoryFragment) {
            // Set item click listener
            fragment.itemClickListener = HrCallbacks(this, 0)
        } else {
            // A fragment of an unexpected type is only logged. Setup goes on without an item click
            // listener.
            Logger.shared.error(StringDecoder.decode("", "") + fragment.javaClass.simpleName)
        }

        // There are three cases. Ad-free users get the card hidden, and a native ad already
        // available is bound at once. Otherwise a listener is registered before the request, so an
        // ad that loads later can still reach this screen.
        if (ConnectionInfo.isAdFree(this)) {
            binding.includeAdPlaceholder.cardContainer.isVisible = false
        } else if (HistoryCardAd.hasNativeAd()) {
            HistoryCardAd.bindView(this, binding.includeAdPlaceholder.adContainer)
        } else {
            HistoryCardAd.listener = HrAdLoader(this)
            val context = applicationContext
            // Ad-free status is checked again, with the application context, before the ad is
            // requested.
            if (!ConnectionInfo.isAdFree(context)) {
                HistoryCardAd.requestAd(context)
            }
        }
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            collectHistory()
        }
        loadDetailData()
    }

    /** Loads the records the history shows (the base of this version has no such hook: initViews runs it). */
    fun loadDetailData() {
        viewModel.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener stops the shared HistoryCardAd object from holding and calling
        // back into this destroyed activity.
        HistoryCardAd.listener = null
        HistoryCardAd.destroyAd(applicationContext)
    }
}
