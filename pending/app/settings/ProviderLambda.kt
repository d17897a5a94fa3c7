/*
 * Returns, according to `kind`, a resolved string, a string built from Base64-decoded bytes, or a
 * freshly constructed `b_2`.
 */
package app.settings

import android.util.Base64
import com.moloco.sdk.internal.services.proto.b_2
import functions.Supplier
import strings.StringDecoder as StringResolver
import util.StringUtils

class ProviderLambda(val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> StringResolver.resolve("", "")
            // Flag 0 selects Base64 default decoding before the bytes become a string.
            1 -> StringUtils.fromBytes(Base64.decode(byteArrayOf(), 0))
            else -> b_2()
        }
    }
}
