/*
 * Lays the native ad layout into the welcome screen's root view and gives its native_layout view a
 * debounced click handler.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.view.View
import app.ads6.NativeOpenResumeCard
import clicks.setOnDebouncedClickListener
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.WelcomeActivity

internal object WelcomeNativeAdCoroutine {
    operator fun invoke(act: WelcomeActivity) {
        try {
            NativeOpenResumeCard.instance.applyNativeLayout(act, act.binding.rootView)
            val nativeLayout: View? = act.binding.rootView.findViewById(R.id.native_layout)
            // 600L is passed as the debounce interval. A missing native_layout view leaves no
            // handler set.
            nativeLayout?.setOnDebouncedClickListener(600L, ActivityActionLambda(act, 0))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while applying the layout closes the welcome screen.
            act.finish()
        }
    }
}
