/*
 * A screen that lists saved user records and shows a native ad card. Records are reloaded on the
 * IO dispatcher whenever the screen starts, when a matching event arrives, or when a launched
 * screen returns RESULT_OK. Each new list posted to the records LiveData goes to an observer
 * handler. The ad area is hidden, filled with an already loaded ad, or filled later after a
 * request and its listener. onDestroy detaches the listener and releases the ad.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import strings.StringDecoder
import app.ui.actions.ActivityEventHandler
import app.ui.actions.ActionDispatcher
import app.ui.actions.HistoryAdHandler
import handlers.HistoryFlagProvider
import app.ui.actions.RefreshDataCoroutine

import screens.ScreenHolder

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord

import app.util5.ClickUtils
import views.ViewFinder
import viewbinding.ActivityBindingDelegate

import app.ads6.HistoryCardAd

import app.base2.SimpleBaseActivity

import app.adlayout.AdContainerBinding

import app.util.ConnectionInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.coroutines.Job

class HistoryActivity : SimpleBaseActivity() {
    // Binds the layout views; fails with the resource name of the first missing view
    val binding: ScreenHolder by ActivityBindingDelegate bind@{ activity: HistoryActivity ->
        val rootView = ViewFinder.findRootView(activity)
        // missingId is set just before each lookup, and each lookup runs only if the previous one
        // found its view. So a null result leaves missingId on that view; for example, if
        // arrow_back is found but tv_top_title is not, the error names tv_top_title.
        var missingId = R.id.arrow_back
        val arrowBack = ViewFinder.findChildViewById<View>(R.id.arrow_back, rootView) as AppCompatImageView?
        if (arrowBack != null) {
            missingId = R.id.tv_top_title
            val tvTopTitle = ViewFinder.findChildViewById<View>(R.id.tv_top_title, rootView) as AppCompatTextView?
            if (tvTopTitle != null) {
                // The root view itself is used as the ConstraintLayout, so a root of another type
                // fails here with a cast error rather than the named-resource error.
                val clRoot = rootView as ConstraintLayout
                missingId = R.id.ad_container
                val adView = ViewFinder.findChildViewById<View>(R.id.ad_container, rootView)
                if (adView != null) {
                    // The ad container is wrapped in its own binding, whose layoutAds and flNative
                    // views are used in setupViews.
                    val adContainer = AdContainerBinding.bind(adView)
                    missingId = R.id.rv_rate
                    val rvRate = ViewFinder.findChildViewById<View>(R.id.rv_rate, rootView) as RecyclerView?
                    if (rvRate != null) {
                        missingId = R.id.not_data
                        val noItem = ViewFinder.findChildViewById<View>(R.id.not_data, rootView) as AppCompatTextView?
                        if (noItem != null) {
                            return@bind ScreenHolder(arrowBack, tvTopTitle, clRoot, adContainer, rvRate, noItem)
                        }
                    }
                }
            }
        }
        // This is reached only when one of the nested lookups returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    var job: Job? = null

    override fun onEvent(event: String, vararg args: Any?) {
        // Reloading is skipped while the activity is finishing, so no refresh is launched during
        // shutdown.
        if (event == StringDecoder.decode("", "") && !isFinishing) loadRecords()
    }

    override fun getContentView() = binding.clRoot

    override fun getLayoutResId() = R.layout.activity_history_record

    override fun getPermissions() = arrayOf(StringDecoder.decode("", ""))

    /**
     * The list starts empty rather than null, so observers always receive a list.
     */
    val records = MutableLiveData<List<UserRecord>>(ArrayList())

    /**
     * The value is computed once, on first access, by HistoryFlagProvider, and then stays fixed
     * for the life of the activity.
     */
    val isEmpty: Boolean by lazy(HistoryFlagProvider(this, 1))

    // Reloads the records off the main thread
    private fun loadRecords() {
        // Launching in lifecycleScope cancels the reload if the activity is destroyed before it
        // completes.
        lifecycleScope.launch(Dispatchers.IO, block = RefreshDataCoroutine(this@HistoryActivity, null))
    }

    override fun setupViews() {
        if (isEmpty)
            binding.tvTopTitle.setText(R.string.zero_record)
        val hh = ActivityEventHandler(this, 1)
        // The observer is tied to this activity's lifecycle, so lists are delivered only while it
        // is active.
        records.observe(this, Observer { hh(it) })
        if (ConnectionInfo.shouldHideAds(this)) {
            binding.adContainer.layoutAds.visibility = View.GONE
        } else {
            if (HistoryCardAd.hasNativeAd()) {
                HistoryCardAd.bindView(this, binding.adContainer.flNative)
            } else {
                // The listener is registered before the request so that the ad can be handled when
                // it loads.
                HistoryCardAd.listener = HistoryAdHandler(this)
                val context = applicationContext
                if (!ConnectionInfo.shouldHideAds(context))
                    HistoryCardAd.requestAd(context)
            }
        }
        // Taps on the back arrow within 600 ms of each other are ignored.
        ClickUtils.setThrottledClickListener(binding.arrowBack, 600L, ActionDispatcher(this, 0))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On OK, the records are refreshed and the OK result is passed back to the screen that
        // opened this one.
        if (resultCode == Activity.RESULT_OK) {
            loadRecords()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onStart() {
        super.onStart()
        // The list is reloaded every time the screen becomes visible, including on return from
        // another screen.
        loadRecords()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared ad object's listener is cleared so it no longer points at this destroyed
        // activity.
        HistoryCardAd.listener = null
        HistoryCardAd.destroyAd(applicationContext)
    }

    companion object {
        private val TAG = StringDecoder.decode("", "")
        fun start(activity: Activity, shouldFinishOnBack: Boolean?) {
            val i = Intent(activity, HistoryActivity::class.java)
            // The extra is added only when a value is given; passing null leaves the intent
            // without it.
            shouldFinishOnBack?.let { i.putExtra(StringDecoder.decode("", ""), it) }
            // The result for request code 233 arrives in the caller's onActivityResult.
            activity.startActivityForResult(i, 233)
        }
    }
}
