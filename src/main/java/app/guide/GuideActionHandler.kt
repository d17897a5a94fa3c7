/*
 * Function object that runs one of five actions chosen by kind, casting target to the type that
 * kind expects; a mismatched target throws ClassCastException. Kinds 2 and 3 return a value (kind
 * 3 returns the target itself), the others return Unit, and any kind outside 0 to 3 finishes a
 * BsHistoryActivity.
 */
package app.guide

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderActivity
import com.android.module.bs.ui.BsHistoryActivity
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.b_2

class GuideActionHandler(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (target as GuideLanguageActivity).updateLayout(arg as Boolean)
            1 -> (target as ReminderActivity).onBackPressed()
            2 -> return Uc_2.d(target as Uc_2, arg as InMobiNative)
            3 -> return target as b_2
            else -> (target as BsHistoryActivity).finish()
        }
        return Unit
    }
}
