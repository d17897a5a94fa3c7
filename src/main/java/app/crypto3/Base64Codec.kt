package app.crypto3

import android.util.Base64

/** Base64 without line breaks, for the encrypted AI chat request and reply bodies. */
object Base64Codec {
    @JvmStatic
    fun encode(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)

    @JvmStatic
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.NO_WRAP)
}
