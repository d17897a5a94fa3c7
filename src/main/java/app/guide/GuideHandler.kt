/*
 * Function object that runs one of three actions chosen by kind and always returns Unit. The
 * actions are advancing the guide, starting a heart-rate measurement from the home fragment, or
 * invoking an s_2 target with a Boolean parsed from the source.
 */
package app.guide

import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.s_2
import app.heartrate.HrMeasureLauncher
import app.settings.SendEventCoroutine
import app.settings.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import strings.StringDecoder

class GuideHandler(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(source: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as GuideActivity
                // Pages 0 and 1 advance by one. From page 2 on, the guide ends by going to the
                // main screen.
                if (activity.currentPage < 2) {
                    activity.binding.vpGuide.j(activity.currentPage + 1, true)
                } else {
                    activity.gotoMain()
                }
            }
            1 -> {
                val eventName = StringDecoder.decode("", "")
                val fragment = target as HomeFragment
                // The event runs on the IO dispatcher in the fragment's lifecycle scope. Because
                // launch returns at once, the measurement starts without waiting for the event.
                fragment.lifecycleScope.launch(Dispatchers.IO) { SendEventCoroutine(fragment, eventName).run() }
                HrMeasureLauncher.launchMeasure(fragment.requireActivity(), 1)
            }
            else -> {
                // A null source throws here. toBoolean gives true only for "true" in any letter
                // case.
                val value = source as String
                (target as s_2).invoke(value.toBoolean())
            }
        }
        return Unit
    }
}
