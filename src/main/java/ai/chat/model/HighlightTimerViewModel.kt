/*
 * Holds two delays and a cleared flag that posted runnables check before working.
 */
package ai.chat.model

import androidx.lifecycle.ViewModel

class HighlightTimerViewModel : ViewModel() {
    val shortDelay:Long = 150
    val longDelay:Long = 200
    var cleared:Boolean = false
    override fun onCleared() {
        cleared = true
    }
}
