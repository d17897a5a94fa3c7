// Stand-in for Tink's RSA-SSA-PKCS1 parameters (called by bridge/*KeyBridge).
package app.crypto.signature

import app.crypto.keys.KeyParameters
import java.math.BigInteger

class RsaPkcs1SigningParams private constructor(
    val hashType: Any?,
    val modulusBits: Int,
    val publicExponent: BigInteger,
    val variant: Any?,
) : KeyParameters() {
    class Builder {
        var hashType: Any? = null
        var modulusBits: Int = 0
        var publicExponent: BigInteger = BigInteger.valueOf(65537)
        var variant: Any? = null

        /**
         * Checks nothing; Tink's build throws for unset fields or small moduli.
         */
        fun build() = RsaPkcs1SigningParams(hashType, modulusBits, publicExponent, variant)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
