// Stand-ins for Tink's ChaCha20-Poly1305 ciphers and output-prefix mapper (called by bridge/*KeyBridge).
package app.crypto.cipher

import javax.crypto.Cipher

class ChaChaPolyFallback(val key: ByteArray)

class JceChaChaPoly {
    companion object {
        /** The platform's ChaCha20-Poly1305 cipher; throws GeneralSecurityException where there is none. */
        @JvmStatic
        fun cipher(): Cipher = Cipher.getInstance("ChaCha20-Poly1305")
    }
}

object VariantMapper {
    @JvmStatic
    fun toOutputPrefix(variant: Any?): Any? = variant

    @JvmStatic
    fun fromOutputPrefix(prefix: Any?): Any? = prefix
}
