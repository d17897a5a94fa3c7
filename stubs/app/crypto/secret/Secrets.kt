// Stand-ins for Tink's secret byte holders (called by bridge/*KeyBridge): they keep a copy of the bytes.
package app.crypto.secret

import app.crypto.keys.KeyAccessToken

class RawBytes(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()
}

class SecretBytes private constructor(private val bytes: ByteArray) {
    fun toByteArray(access: KeyAccessToken): ByteArray = bytes.copyOf()

    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray, access: KeyAccessToken): SecretBytes = SecretBytes(bytes.copyOf())
    }
}
