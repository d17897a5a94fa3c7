/*
 * Runs one of several deferred actions chosen by kind, casting target and extra to the types that
 * kind needs, so a wrong type throws ClassCastException when run. Kind 0 swaps an ad container for
 * a static snapshot of itself. Kinds 1 to 3 pass both values to static methods. Any other kind
 * detaches an overlay from an activity window.
 */
package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.binding.AdHolder
import app.overlay.OverlayView
import com.adjust.sdk.ActivityHandler
import com.android.module.framework.view.RewardAdFrameView
import com.inmobi.media.Ha
import com.my.tracker.obfuscated.b3_2
import com.my.tracker.obfuscated.e0_2

/**
 * kind == 0 -> replaces the blurred view of [RewardAdFrameView] by a bitmap snapshot of it
 * kind == 1..3 -> passes the values on to the SDK callbacks
 * other kinds -> removes an attached overlay view from the activity's window
 */
class ActionRunnable(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val adView = extra as RewardAdFrameView
                val holder = target as AdHolder
                val adContainer = holder.adContainer
                val shakeView = holder.shakeView
                // A zero width or height would make Bitmap.createBitmap throw, so an unmeasured
                // container is left untouched.
                if (adContainer.width > 0 && adContainer.height > 0) {
                    try {
                        val width = adContainer.width
                        val height = adContainer.height
                        // The bitmap matches the container's size, for example 720 by 400, and the
                        // container draws itself into it through a Canvas.
                        val targetBitmap = Bitmap.createBitmap(
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                        ).apply {
                            adContainer.draw(Canvas(this))
                        }
                        val drawable = BitmapDrawable(adView.resources, targetBitmap)
                        drawable.setAntiAlias(true)
                        shakeView.background = drawable
                        shakeView.setVisibility(View.VISIBLE)
                        adContainer.setVisibility(View.GONE)
                    } catch (_: Exception) {
                        // On failure the visibility swap is undone, so the live container stays
                        // shown and the snapshot view stays hidden.
                        shakeView.setVisibility(View.GONE)
                        adContainer.setVisibility(View.VISIBLE)
                    }
                }
            }

            1 -> Ha.c(target as Ha, extra as String)
            2 -> {
                val handler = target as ActivityHandler
                // Here the string comes first and the handler second, unlike the other forwarding
                // branches.
                ActivityHandler.d(extra as String, handler)
            }

            3 -> e0_2.r(target as e0_2, extra as b3_2)
            else -> {
                val view = target as OverlayView
                // Removal is skipped for an overlay that is no longer attached, since the window
                // manager no longer holds it.
                if (view.isAttachedToWindow)
                    (extra as Activity).windowManager.removeViewImmediate(view)
            }
        }
    }
}
