package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.events.EventReporter
import app.hr.tracker.HRTrackerFragment
import app.permission.NotificationPermissionHelper
import app.settings.TrackerFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.bs.ui.BsTrackerFragment

/**
 * The page of one metric that Home's cards open, holding its tracker: type 0 blood sugar
 * (BsTrackerFragment), 1 blood pressure (TrackerFragment), 2 heart rate (HRTrackerFragment).
 */
class InnerHomeActivity : AppCompatActivity() {

    val typeValue: Int
        get() = intent.getIntExtra(EXTRA_TYPE, 1)

    val source: String
        get() = intent.getStringExtra(EXTRA_SOURCE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inner_home)
        if (savedInstanceState == null) {
            val tracker: Fragment = when (typeValue) {
                0 -> BsTrackerFragment()
                2 -> HRTrackerFragment()
                else -> TrackerFragment()
            }
            supportFragmentManager.beginTransaction().add(R.id.inner_home_container, tracker).commitNow()
        }
    }

    /** The page's event names start with its metric. */
    fun getEventPrefix(): String = when (typeValue) {
        0 -> "bs"
        2 -> "hr"
        else -> "bp"
    }

    /** Event names end with where the page was opened from. */
    val extraValueKey: String
        get() = "_$source"

    fun sendHomeEvent(eventName: String) {
        EventReporter.sendHomeEvent(applicationContext, eventName, "")
    }

    fun hasNotificationPermission(): Boolean = NotificationPermissionHelper.instance.hasPermission(this)

    /**
     * Called with the notification permission once it is known (InitNotificationPermissionCoroutine).
     * Another version placed a notification prompt on this page; this page has no such view, so there
     * is nothing to place.
     */
    fun initPlaceView(hasPermission: Boolean) {
    }

    /** Reports that the page is left through its back button. */
    fun sendBackEvent() {
        EventReporter.sendHomeEvent(applicationContext, "inner_home_back", typeValue.toString())
    }

    companion object Launcher {
        const val EXTRA_TYPE = "inner_home_type"
        const val EXTRA_SOURCE = "inner_home_source"

        /** Java callers reach the companion under this name. */
        @JvmField
        val Companion = Launcher

        @JvmStatic
        fun start(type: Int, activity: Activity, source: String) {
            activity.startActivity(
                Intent(activity, InnerHomeActivity::class.java)
                    .putExtra(EXTRA_TYPE, type)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }
}
