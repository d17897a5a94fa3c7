/*
 * Acts as a one-argument callback whose behaviour depends on kind. Kind 0 casts the argument to
 * Animator and, while the owning BaseSplashActivity is alive, pulses the payload view, printing
 * any failure; any other kind casts it to Boolean and hands ad info built from the payload to the
 * owner.
 */
package app.splash.ui

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.internal.publisher.i_2
import com.moloco.sdk.publisher.createAdInfo

class AnimatorEndHandler(val kind: Int, val owner: Any, val payload: Any) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(kind) {
            0 -> {
                p1 as Animator
                owner as BaseSplashActivity
                val logoView = payload as AppCompatImageView
                if (!owner.isFinishing && !owner.isDestroyed) {
                    try {
                        owner.startPulse(logoView)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                p1 as Boolean
                val ad = createAdInfo((payload as g_2).b)
                owner as i_2
                owner.onRewardedVideoCompleted(ad)
            }
        }
    }
}
