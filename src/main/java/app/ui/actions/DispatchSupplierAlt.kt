/*
 * No-argument actions chosen by kind: hide a Lottie wrapper view, advance the guide pager by one
 * page, delegate to the target's c, or read the upstream source extra from an activity's intent.
 */
package app.ui.actions

import android.view.View
import android.app.Activity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideActivity
import com.android.module.framework.view.LottieViewWrapperView

class DispatchSupplierAlt(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val view: View = target as LottieViewWrapperView
                view.visibility = View.GONE
                return Unit
            }
            1 -> {
                val activity = target as GuideActivity
                try {
                    // Moves to the page after currentPage, and any error is printed instead of
                    // being thrown.
                    activity.binding.vpGuide.j(activity.currentPage + 1, false)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return Unit
            }
            2 -> return com.inmobi.media.U_2.c(target as com.inmobi.media.U_2)
            else -> return (target as Activity).intent.getStringExtra("UPSTREAM_SOURCE") ?: ""
        }
    }
}
