/*
 * Provides zero-argument actions chosen by kind. Kind 0 opens the measurement debug screen and
 * kind 1 forwards to Fj.m. Kind 2 decides whether a rewarded interstitial grants its reward when
 * the skip button appears, and other kinds report whether the renderer's ad loader is loaded.
 */
package app.ui.actions

import android.content.Intent
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.hr.measure.DebugMeasureActivity
import com.inmobi.media.Fj
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import functions.Supplier

class ThunkAction(val target: Any, val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val context: DebugActivity = this.target as DebugActivity
                context.startActivity(
                    Intent(
                        context,
                        DebugMeasureActivity::class.java
                    )
                )
                return Unit
            }

            1 -> {
                return Fj.m(this.target as Fj)
            }

            2 -> {
                val listener = this.target as com.moloco.sdk.internal.publisher.i_2
                // The listener's e flag decides the outcome. When set, the reward is granted as
                // soon as the close or skip button shows, using ad info built by createAdInfo from
                // the listener's d. When clear, only a log line is written and no reward is
                // granted here.
                if (listener.e) {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)"
                    )
                    listener.a(createAdInfo(listener.d))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)"
                    )
                }
                return Unit
            }

            else -> {
                // Kinds 3 and above return the loaded state of the target's adLoader.
                return (this.target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2).adLoader.isLoaded()
            }
        }
    }
}
