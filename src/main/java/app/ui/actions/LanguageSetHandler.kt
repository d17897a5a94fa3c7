package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.notice.TopToast
import app.settings.SettingsFragment
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import com.inmobi.media.e2_2
import com.inmobi.media.i6_2

/**
 * A shared adapter for several callbacks: the back icon of the language-set activity, a result
 * shown by the settings fragment, an SDK callback, the privacy-policy link and a flag pushed to two
 * SDK state flows. The [kind] selects the callback; [target] is the owning object.
 */
class LanguageSetHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {

    private fun showResult(result: Boolean?) {
        if (result == true) {
            val fragment = target as SettingsFragment
            if (fragment.isAdded) {
                val activity: Activity = fragment.requireActivity()
                val decorView: View = fragment.requireActivity().window.decorView
                TopToast.show(activity, decorView as ViewGroup, fragment.getString(2131887065), R.drawable.ic_toast_done, false)
            }
        }
    }

    private fun invoke(it: AppCompatImageView) {
        (target as LanguageSetActivity).finish()
    }

    private fun invoke(item: i6_2?): Any? = e2_2.a(target as e2_2, item)

    private fun publishFlag(value: Boolean) {
        val state = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j0_2
        (state.a as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h_2).A.value = value
        state.h.value = value
    }

    private fun invoke(v: String) {
        (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2).a(
            "https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html",
        )
    }

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> invoke(p0 as AppCompatImageView)
        1 -> showResult(p0 as Boolean?)
        2 -> invoke(p0 as i6_2?)
        3 -> invoke(p0 as String)
        else -> publishFlag(p0 as Boolean)
    }
}
