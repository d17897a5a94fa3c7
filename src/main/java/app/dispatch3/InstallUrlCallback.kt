package app.dispatch3

import functions.InputCallback
import functions.Supplier
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2

/**
 * For kinds other than 0: runs the action, then passes the url to the listener if there is one.
 */
class InstallUrlCallback(
    private val kind: Int,
    private val action: Any?,
    private val listener: Any?,
) : InputCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> Uc_2.a(action as Uc_2, listener as InMobiAdRequestStatus, input as InMobiNative)

            else -> {
                // The action runs even when there is no listener; the url reaches the listener
                // only after it.
                val url = input as String
                (action as Supplier<*>).invoke()
                (listener as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.i_2?)?.a(url)
                Unit
            }
        }
}
