package app.util5

import app.lifecycle.ReferrerTask

internal class IoBlockContinuation(val block: ReferrerTask) {

    /**
     * Delegates to the wrapped task so it can be called like a function.
     */
    operator fun invoke() {
        block.invoke()
    }
}
