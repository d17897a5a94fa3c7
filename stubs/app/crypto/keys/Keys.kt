// Stand-ins for Tink's key access token and parameters base class (called by bridge/*KeyBridge).
package app.crypto.keys

class KeyAccessToken private constructor() {
    companion object {
        @JvmField
        val GRANTED = KeyAccessToken()
    }
}

abstract class KeyParameters
