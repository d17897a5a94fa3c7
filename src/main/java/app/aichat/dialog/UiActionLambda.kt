/*
 * Runs one of four actions chosen by kind. Kind 0 only casts its argument. Kind 1 assigns a string
 * read through nested value properties to the argument's field. Kind 2 passes the argument and the
 * tag custom_timer_container to two functions. Every other kind stops two Lottie animations inside
 * a FrameLayout.
 */
package app.aichat.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView

class UiActionLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            arg as ConstraintLayout
            Unit
        }

        1 -> {
            val config = arg as Af.I0_2
            config.a = (com.moloco.sdk.xenoss.sdkdevkit.android.core.b_2.a.value
                    as com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2).a.value as String
            Unit
        }

        2 -> {
            val semantics = arg as N0.B_2
            N0.y_2.c(semantics, "custom_timer_container")
            N0.y_2.e(semantics, "custom_timer_container")
            Unit
        }

        else -> {
            val root: View = arg as FrameLayout
            // The safe calls skip any view that is not found, so a layout without either animation
            // does not fail.
            root.findViewById<LottieAnimationView>(2131362529)?.cancelAnimation()
            root.findViewById<LottieAnimationView>(2131362528)?.cancelAnimation()
            Unit
        }
    }
}
