/*
 * Runs one deferred call according to kind, with target and argument cast to fit. Most kinds
 * forward to an SDK method or notify an observer. Kind 6 swaps the overlay registered for an
 * activity: it first animates out the earlier overlay's view if that view is still attached, then
 * stores the new overlay.
 */
package app.dispatch3

import K1.Y_2

import android.app.Activity
import android.graphics.Typeface
import android.view.View

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.a2_2
import com.my.tracker.obfuscated.e0_2
import com.my.tracker.obfuscated.n0_2

import events.Event
import events.EventObserver
import overlay.ActivityOverlay

class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> a2_2.a(target as a2_2, argument as AdMetaInfo)
            // The observer is the map entry's key, not its value.
            1 -> {
                ((target as MutableMap.MutableEntry<*, *>).key as EventObserver).onEvent(argument as Event)
            }
            2 -> (target as Z1.h_2).h().b(argument as T1.n_2)
            3 -> ActivityHandler.f(target as ActivityHandler, argument as OnIsEnabledListener)
            4 -> e0_2.H(target as e0_2, argument as e0_2.a_2)
            5 -> n0_2.b(target as n0_2, argument as List<*>)
            6 -> {
                val overlays = ActivityOverlay.overlays
                val activity = target as Activity
                // Overlays are keyed by the activity's toString(), so only one is kept per key.
                val overlay = overlays[activity.toString()]
                if (overlay != null) {
                    val view: View = overlay.choco
                    if (view.isAttachedToWindow) {
                        val animator = Y_2.a(view)
                        animator.a(0f)
                        val endAction = ViewRunnable(4, view, activity)
                        // Fade out the previous overlay and run the end action once it finishes
                        val animatedView = animator.a.get()
                        // If get() returns null, no end action is attached, but the new overlay is
                        // still stored below.
                        if (animatedView != null) {
                            animatedView.animate().withEndAction(endAction)
                        }
                    }
                }
                // Storing after the lookup lets the lookup see the earlier overlay. The new
                // overlay replaces it even when none existed or its view was detached.
                overlays[activity.toString()] = argument as ActivityOverlay
            }
            else -> {
                val typeface = argument as Typeface
                (target as u1.g_2.e_2).c(typeface)
            }
        }
    }
}
