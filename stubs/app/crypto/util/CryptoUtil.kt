// Stand-ins for Tink's fallback AEAD and big-integer codec (called by bridge/*KeyBridge).
package app.crypto.util

import java.math.BigInteger

class FallbackAead

object BigIntegerCodec {
    @JvmStatic
    fun fromBytes(bytes: ByteArray): BigInteger = BigInteger(1, bytes)
}
