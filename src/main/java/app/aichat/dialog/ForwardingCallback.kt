/*
 * Forwards a single input to a target chosen by kind: kind 0 shows it as a tip on AiChatActivity,
 * kind 1 passes it to f on S_2's u, and any other kind passes it to a on h0_2. Casts throw if
 * target or input has the wrong type.
 */
package app.aichat.dialog

import com.android.module.aidoctor.ui.AiChatActivity
import com.moloco.sdk.internal.publisher.S_2
import com.moloco.sdk.internal.publisher.h0_2

class ForwardingCallback(
    private val `target`: Any,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (this.kind) {
            0 -> {
                (target as AiChatActivity).showTip(
                    input as String
                )
              
            }
            1 -> {
                (target as S_2).u.f(
                    input as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                )
             
            }
            else -> {
                (target as h0_2).a(
                    input as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
                )

            }
        }
    }
}
