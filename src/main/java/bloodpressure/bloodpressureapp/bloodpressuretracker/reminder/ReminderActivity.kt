/*
 * Shows the reminder list screen: the view binding checks the layout's required child views,
 * initView attaches the header, adapter, slide listener and click handlers, and initData asks the
 * model to load reminders and feeds every list the model emits into the adapter. onStart closes
 * the screen whenever the app's system notifications are off. firstLoad limits the scan of enabled
 * reminder times to the first list that is emitted.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder

import app.base2.NavigationBaseMainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import strings.StringDecoder
import databinding.TrackerBigReminderLayoutBinding
import app.guide.GuideActionHandler
import app.reminder.ReminderClickHandler
import app.reminder.ReminderModel
import app.reminder.ReminderRow
import app.reminder.ReminderSlideListener
import android.view.LayoutInflater
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.android.module.framework.view.SlideRecyclerView
import app.util5.ClickUtils
import androidx.activity.ComponentActivity
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat

class ReminderActivity : NavigationBaseMainActivity() {
    // Binds the layout, failing with the resource name of the first missing child view
    val binding by ActivityBindingDelegate binding@{ activity: ComponentActivity ->
        val rootView = ViewFinder.findRootView(activity) as ConstraintLayout
        // missingId is set before each lookup, so when a lookup returns null it still names the
        // view that failed; space and tv_section_title are only checked and are not passed to the
        // binding.
        var missingId = R.id.iv_action
        val ivAction = ViewFinder.findChildViewById(missingId, rootView) as AppCompatImageView?
        if (ivAction != null) {
            missingId = R.id.rv_reminder
            val rvReminder = ViewFinder.findChildViewById(missingId, rootView) as SlideRecyclerView?
            if (rvReminder != null) {
                missingId = R.id.space
                if ((ViewFinder.findChildViewById(missingId, rootView) as Space?) != null) {
                    missingId = R.id.tv_section_title
                    if ((ViewFinder.findChildViewById(missingId, rootView) as TextView?) != null) {
                        return@binding TrackerBigReminderLayoutBinding(ivAction, rvReminder)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
    val viewModel: ReminderModel by viewModels()
    val adapter = ReminderAdapter()

    companion object {}

    override fun initView() {
        // Inflated with no parent, so it gets no layout params from a container; the padding below
        // goes on the adapter's header container, not on this view.
        val header = LayoutInflater.from(this).inflate(R.layout.tracker_reminder_header, null, false)
        adapter.setHeaderView(header)
        adapter.headerLayout?.setPadding(
            resources.getDimensionPixelSize(R.dimen.dp_20),
            resources.getDimensionPixelSize(R.dimen.dp_17),
            resources.getDimensionPixelSize(R.dimen.dp_20),
            resources.getDimensionPixelSize(R.dimen.dp_11yy)
        )

        binding.rvReminder.adapter = adapter
        binding.rvReminder.onSlideListener = ReminderSlideListener(this)

        // Taps on the action icon that come within the 600 interval of the last accepted tap are
        // dropped.
        ClickUtils.setThrottledClickListener(binding.ivAction, 600, GuideActionHandler(this, 1))

        // Receives the switch, delete and row-content clicks that the adapter registers on each
        // row.
        adapter.setOnItemChildClickListener(ReminderClickHandler(this))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so turning notifications off in system settings and then returning
        // closes the screen.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tracker_big_reminder_layout
    }

    override fun initData() {
        viewModel.loadAllReminders(this)

        lifecycleScope.launch {
            // lifecycleScope cancels this collection when the activity is destroyed; each emitted
            // list replaces all of the adapter's data.
            viewModel.items.collect { items ->
                adapter.setNewData(items)

                // Only the first emission enters this block; later lists only refresh the adapter.
                if (firstLoad) {
                    firstLoad = false
                    val scheduledTimes = mutableSetOf<String>()
                    items.forEach { entity ->
                        if (entity is ReminderRow) {
                            val alarm = entity.reminder
                            if (alarm.enable) {
                                // Each part is zero-padded to two digits, so hour 7 and minute 5
                                // become 07:05.
                                val time = "%02d:%02d".format(alarm.hour, alarm.minute)
                                if (time.isNotEmpty()) scheduledTimes.add(time)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Set during construction, so it is already true when initData starts collecting.
     */
    private var firstLoad = true
}
