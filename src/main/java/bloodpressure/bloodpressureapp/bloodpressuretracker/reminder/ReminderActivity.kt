package bloodpressure.bloodpressureapp.bloodpressuretracker.reminder

import app.base2.NavigationBaseMainActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import clock.ClockUtils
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
import ui.ViewUtils
import kotlinx.coroutines.launch
import r1.w

class ReminderActivity : NavigationBaseMainActivity() {
    // Binds the layout, failing with the resource name of the first missing child view
    val binding by n.a_2 binding@{ activity ->
        val rootView = n.d_2.a(activity) as ConstraintLayout
        var missingId = R.id.iv_action
        val ivAction = D7.b_2.d(missingId, rootView) as AppCompatImageView?
        if (ivAction != null) {
            missingId = R.id.rv_reminder
            val rvReminder = D7.b_2.d(missingId, rootView) as SlideRecyclerView?
            if (rvReminder != null) {
                missingId = R.id.space
                if ((D7.b_2.d(missingId, rootView) as Space?) != null) {
                    missingId = R.id.tv_section_title
                    if ((D7.b_2.d(missingId, rootView) as TextView?) != null) {
                        return@binding TrackerBigReminderLayoutBinding(ivAction, rvReminder)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
    private val viewModel: ReminderModel by viewModels()
    private val adapter = ReminderAdapter()

    companion object

    override fun initView() {
        val header = LayoutInflater.from(this).inflate(R.layout.tracker_reminder_header, null, false)
        adapter.setHeaderView(header)
        adapter.headerLayout?.setPadding(
            resources.getDimensionPixelSize(R.dimen.dp_20),
            resources.getDimensionPixelSize(R.dimen.dp_17),
            resources.getDimensionPixelSize(R.dimen.dp_20),
            resources.getDimensionPixelSize(R.dimen.dp_11yy)
        )

        binding.rvReminder.adapter = adapter
        binding.rvReminder.setOnSlideListener(ReminderSlideListener(this))

        ViewUtils.setOnThrottledClick(binding.ivAction, 600, GuideActionHandler(this, 1))

        adapter.setOnItemChildClickListener(ReminderClickHandler(this))
    }

    override fun onStart() {
        super.onStart()
        if (!w.a_2.a(w(this).b)) {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.tracker_big_reminder_layout
    }

    override fun initData() {
        viewModel.loadAllReminders(this)

        lifecycleScope.launch {
            viewModel.state.items.collect { items ->
                adapter.setNewData(items)

                if (firstLoad) {
                    firstLoad = false
                    val scheduledTimes = mutableSetOf<String>()
                    items.forEach { entity ->
                        if (entity is ReminderRow) {
                            val alarm = entity.reminder
                            if (alarm.isEnabled) {
                                val time = ClockUtils.format(alarm.time)
                                if (time.isNotEmpty()) scheduledTimes.add(time)
                            }
                        }
                    }
                }
            }
        }
    }

    private var firstLoad = true
}
