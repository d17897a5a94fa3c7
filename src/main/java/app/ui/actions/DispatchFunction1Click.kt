package app.ui.actions

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BPAddRecordActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity
import com.android.module.framework.ui.FeedbackActivity
import com.kproduce.roundcorners.RoundTextView
import home.HomeClickTask
import app.settings.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popup.NoticeDialog
import strings.StringDecoder as TextDecoder

class DispatchFunction1Click(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RoundTextView
                (target as BPAddRecordActivity).saveRecord()
            }
            1 -> {
                p1 as Boolean
                (target as FeedbackActivity).finish()
            }
            2 -> {
                p1 as View
                val from = TextDecoder.decode("", "")
                val fragment = target as HomeFragment
                fragment.lifecycleScope.launch(Dispatchers.IO, block = HomeClickTask(fragment, from, null))
                val activity: Activity = fragment.i0()
                val source = TextDecoder.decode("", "")
                InnerHomeActivity.start(0, activity, source)
            }
            else -> {
                p1 as AppCompatImageView
                (target as NoticeDialog).dismiss()
            }
        }
        return Unit
    }
}
