package app.guide

import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import app.heartrate.HrMeasureLauncher
import home.HomeClickCoroutine
import app.settings.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class GuideHandler(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(source: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as GuideActivity
                if (activity.currentPage < 2) {
                    activity.binding.viewPager.j(activity.currentPage + 1, true)
                } else {
                    activity.finishGuide()
                }
            }
            1 -> {
                val eventName = StringDecoder.decode("", "")
                val fragment = target as HomeFragment
                // The coroutine body is a prebuilt suspend lambda instance
                fragment.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = HomeClickCoroutine(fragment, eventName, null) as suspend CoroutineScope.() -> Unit
                )
                HrMeasureLauncher.launch(fragment.Z(), 1)
            }
            else -> {
                val value = source as String
                (target as s_2).invoke(value.toBoolean())
            }
        }
        return Unit
    }
}
