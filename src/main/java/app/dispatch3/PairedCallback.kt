/*
 * Adapts one input to a call chosen by kind: kind 0 hands both captured values and the input to
 * Uc_2.a. Other kinds pass the input to the captured callbacks in order, skipping a null first.
 */
package app.dispatch3

import functions.InputCallback
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Uc_2

/**
 * For kinds other than 0: `p -> { f1?.invoke(p); f2.invoke(p); Unit }`
 */
class PairedCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : InputCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> Uc_2.a(first as Uc_2, second as AdMetaInfo, input as InMobiNative)

            else -> {
                (first as InputCallback<Any?, Any?>?)?.invoke(input)
                (second as InputCallback<Any?, Any?>).invoke(input)
                Unit
            }
        }
}
