package listener

/** Told when the global native ad is ready to be put on the screen that holds the listener. */
abstract class OnGlobalNativeAdShowListener {
    abstract fun onShowAd()
}
