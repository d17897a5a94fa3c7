/*
 * Runs one of four actions on whatever thread calls it, chosen by kind and applied to an untyped
 * target and payload. Kind 0 is posted by ImageDownloader through ImageUtils.runOnMainThread. It
 * sets the downloaded bitmap on the WorkTagStore's ImageView while holding the source lock. The
 * other kinds forward the payload to h_2, ActivityHandler.w or nb.h_2.s.
 */
package app.imageloader

import T1.k_2
import android.graphics.Bitmap
import android.widget.ImageView
import app.dispatch4.h_2
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustPlayStoreSubscription
import jb.v_2

class UiRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val tag = target as WorkTagStore
                val bitmap = payload as Bitmap
                val lock = tag.source
                val view = tag.target as ImageView

                // This is the same lock as the hide path in FeedbackRunnable, so a set and a hide
                // for one tag take turns.
                synchronized(lock) {
                    try {
                        view.setImageBitmap(bitmap)
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
            }
            1 -> {
                val holder = target as h_2
                holder.i().b(payload as k_2)
            }
            2 -> ActivityHandler.w(
                target as ActivityHandler,
                payload as AdjustPlayStoreSubscription,
            )
            else -> {
                val handler2 = target as nb.h_2
                handler2.s(payload as v_2)
            }
        }
    }
}
