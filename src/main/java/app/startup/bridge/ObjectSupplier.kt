/*
 * Builds one value chosen by the integer kind fixed at construction: kind 0 returns nf.m_2(), kind
 * 1 a full-width, wrap-height LinearLayout.LayoutParams, kind 2 a q_2 wrapping b_2.a(null), and
 * kind 3 logs the skip-button message, calls e_2.j and returns Unit. Any other kind returns Unit
 * with no side effect.
 */
package app.startup.bridge

import android.view.ViewGroup
import android.widget.LinearLayout

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.q_2

class ObjectSupplier(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> nf.m_2()
        1 -> LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        2 -> q_2(com.moloco.sdk.internal.android_context.b_2.a(null))
        3 -> {
            MolocoLogger.info(
                "MraidActivity",
                "Skip button shown in MraidActivity"
            )
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2.j.invoke()
            Unit
        }

        else -> Unit
    }
}
