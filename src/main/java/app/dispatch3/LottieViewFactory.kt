/*
 * Builds views from a Context: kind 0 returns z7_2.a on the input. Every other kind returns a
 * FrameLayout stacking two LottieAnimationViews, contacts and messages, each with its own id,
 * FIT_CENTER scaling and the full size of the frame. Animations are assigned but no playback is
 * started here.
 */
package app.dispatch3

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import functions.InputCallback
import com.airbnb.lottie.LottieAnimationView
import com.inmobi.media.xi
import com.inmobi.media.z7_2

/**
 * For kinds other than 0: builds a frame holding two looping Lottie animations.
 */
class LottieViewFactory(private val kind: Int) : InputCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> z7_2.a(input as xi)
            else -> {
                val context = input as Context
                val contactAnimLottieView =
                    LottieAnimationView(context)
                        .apply {
                            setId(R.id.contactAnimLottieView)
                            // -1 is Lottie's INFINITE repeat count, so the animation loops once
                            // played.
                            setRepeatCount(-1)
                            setScaleType(ImageView.ScaleType.FIT_CENTER)
                            val ai = R.raw.ai_contacts
                            setAnimation(ai)
                        }
                val messAnimLottieView =
                    LottieAnimationView(context)
                        .apply {
                            setId(R.id.messAnimLottieView)
                            setRepeatCount(-1)
                            val ic_contacts_scaletype = ImageView.ScaleType.FIT_CENTER
                            setScaleType(ic_contacts_scaletype)
                            setAnimation(R.raw.ai_messages)
                        }
                val frame = FrameLayout(context)
                val params =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                    )
                // One LayoutParams instance serves both children; the messages view is added last
                // and so draws above the contacts view.
                frame.addView(contactAnimLottieView, params)
                frame.addView(messAnimLottieView, params)
                frame
            }
        }
}
