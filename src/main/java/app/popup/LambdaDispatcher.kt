/*
 * Runs one of several fixed actions when invoked, chosen by kind, after casting the stored owner
 * and the input to the types that action needs. Kind 0 dismisses a RewardPopupDialog, kind 1 opens
 * a TrackerFragment's add-record screen, kinds 2 and 3 forward to static helpers, kind 4 handles a
 * clicked URL, and every other value applies a play/pause flag. A wrong owner or input type throws
 * ClassCastException at the cast.
 */
package app.popup

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import functions.InputCallback
import kotlin.coroutines.Continuation
import app.coroutine.CoroutineUtils
import app.settings.TrackerFragment
import com.inmobi.media.N2_2
import com.inmobi.media.Xa_2
import com.moloco.sdk.acm.db.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.j0_2

class LambdaDispatcher(
    owner: Any,
    kind: Int,
) : InputCallback<Any?, Any?> {

    val owner: Any = owner
    val kind: Int = kind

    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks that the input is an image view; the value itself is not
                // used.
                input as AppCompatImageView
                (owner as RewardPopupDialog).dismiss()
            }
            1 -> {
                input as ConstraintLayout
                (owner as TrackerFragment).openAddRecord()
            }
            // Only kinds 2 and 3 return the helper's result; all other kinds return Unit.
            2 -> return Xa_2.a(owner as Xa_2, input as N2_2)
            3 -> return com.moloco.sdk.acm.db.c_2.a_2.a(owner as j_2, input as Continuation<*>)
            4 -> {
                val url = input as String
                val t = owner as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2
                val _this: t_2 = t.e
                // Reports the click-through on the renderer's scope, then hands the URL to the inline installer
                CoroutineUtils.launch(_this.b, null, r_2(_this, u_2.ClickThrough, null), 3)
                _this.d?.a(url)
            }
            else -> {
                val isPlay: Boolean = input as Boolean
                val t: j0_2 = owner as j0_2

                t.j.updateState(null, isPlay)
                t.d.setPlay(isPlay)
                val blur = t.m
                // When m is null, only the two calls above run; otherwise its n field is set to
                // isPlay before a() is called.
                if (isPlay) {
                    if (blur != null) {
                        blur.n = true
                        blur.a()
                    }
                } else if (blur != null) {
                    blur.n = false
                    blur.a()
                }
            }
        }
        return Unit
    }
}
