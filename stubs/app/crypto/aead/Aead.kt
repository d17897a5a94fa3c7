// Stand-ins for Tink's ChaCha20-Poly1305 and X-AES-GCM key classes (called by bridge/*KeyBridge).
package app.crypto.aead

import AppLog.CryptoKey
import app.crypto.keys.KeyParameters
import app.crypto.secret.RawBytes
import app.crypto.secret.SecretBytes

class Secret(val value: Any?)

class ChaChaPolyKey(val secret: Secret, val outputPrefix: RawBytes) : CryptoKey()

class XAesParameters private constructor(val variant: Any?, val saltSizeBytes: Int) : KeyParameters() {
    companion object {
        /**
         * Accepts any salt size; Tink's XAesGcmParameters.create throws GeneralSecurityException
         * outside 8 to 12 bytes.
         */
        @JvmStatic
        fun create(variant: Any?, saltSizeBytes: Int): XAesParameters = XAesParameters(variant, saltSizeBytes)
    }
}

class XAesKey private constructor(
    val parameters: XAesParameters,
    val keyBytes: SecretBytes,
    val idRequirement: Int?,
) : CryptoKey() {
    companion object {
        @JvmStatic
        fun create(parameters: XAesParameters, keyBytes: SecretBytes, idRequirement: Int?): XAesKey =
            XAesKey(parameters, keyBytes, idRequirement)
    }
}
