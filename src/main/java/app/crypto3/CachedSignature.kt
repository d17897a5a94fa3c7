package app.crypto3

/**
 * Cache for the app signature so getPackageInfo is called only once.
 */
object CachedSignature {
    /**
     * Stays null until SignatureDecryptor first fills it, then reused.
     */
    @JvmField
    var cachedSignature: String? = null
}
