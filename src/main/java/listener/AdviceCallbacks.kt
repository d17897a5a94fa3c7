package listener

/** Callbacks of the exclusive advice card (ExclusiveAdviceFragment) to its host screen. */
interface AdviceCallbacks {
    interface Callback {
        fun onCancel()
        fun onAdLoaded()
        fun onAdClosed()
    }
}
