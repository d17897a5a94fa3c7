/*
 * Supplies a value chosen by kind on each call: the result of s9_2.a, one of two fixed strings, a
 * newly assembled bid-token service graph, a w built from a persistent-transport value, or Unit.
 * Kind 2 logs first, then nests constructors so each dependency is built inside out. r_2 takes
 * b_2.a.value and a v_2 that joins service-locator lookups, a t_2, an encryption a_2 and an l_2
 * over twelve providers. Nothing is kept between calls, so each kind 2 call builds a separate
 * graph.
 */
package app.dispatch3

import callbacks.ProviderCallback

import com.inmobi.media.s9_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.services.bidtoken.providers.r_2
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl
import com.moloco.sdk.service_locator.f_2

/**
 * Holds only kind, and reads every dependency from static holders at call time rather than
 * capturing it.
 */
class ServiceSupplier2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> s9_2.a()
        // Kind 1 and any kind above 4 return constant strings with no side effect.
        1 -> "result_tips_show"
        2 -> {
            MolocoLogger.info("BidTokenService", "Creating BidTokenService instance")
            // Providers reach l_2 in list order, and the context lookup b_2.a(null) runs three
            // separate times, once for each object that takes it.
            com.moloco.sdk.internal.services.bidtoken.r_2(
                com.moloco.sdk.internal.services.bidtoken.b_2.a.value,
                com.moloco.sdk.internal.services.bidtoken.v_2(
                    com.moloco.sdk.service_locator.i_2.b(),
                    com.moloco.sdk.internal.services.bidtoken.t_2(
                        f_2.b(),
                        f_2.d.value
                    ),
                    com.moloco.sdk.internal.services.encryption.a_2(),
                    com.moloco.sdk.internal.services.bidtoken.providers.l_2(listOf<com.moloco.sdk.internal.services.bidtoken.providers.j_2>(
                        com.moloco.sdk.internal.services.bidtoken.providers.v_2(),
                        com.moloco.sdk.internal.services.bidtoken.providers.u_2(
                            com.moloco.sdk.internal.services.bidtoken.w(
                                InternalMolocoPrivacySettingsImpl(
                                    com.moloco.sdk.internal.android_context.b_2.a(null)
                                )
                            )
                        ),
                        r_2(
                            com.moloco.sdk.service_locator.i_2.e.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.e_2(
                            com.moloco.sdk.internal.android_context.b_2.a(null)
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.t_2(
                            com.moloco.sdk.service_locator.j_2.b.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.i_2(
                            f_2.f.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.c_2(
                            com.moloco.sdk.service_locator.i_2.c.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.n_2(
                            f_2.b(),
                            f_2.d.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.g_2(
                            f_2.c.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.b_2(
                            f_2.g.value
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.p_2(
                            ProviderCallback(4)
                        ),
                        com.moloco.sdk.internal.services.bidtoken.providers.x_2(
                            com.moloco.sdk.internal.android_context.b_2.a(null)
                        ),
                    ))
                )
            )
        }

        // Wraps the value read from d_2.a at the moment of the call.
        3 -> com.moloco.sdk.internal.services.init.w(
            com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.d_2.a.value
        )
        // An empty block used as a when branch evaluates to Unit.
        4 -> {}
        else -> "permcam_popup_show_first"
    }

}
