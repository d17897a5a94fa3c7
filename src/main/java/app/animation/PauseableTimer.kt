/*
 * Tracks elapsed milliseconds since startTime, excluding paused time, and returns null while
 * paused.
 */
package app.animation

class PauseableTimer {
    private var pausedAt: Long? = null

    private var accumulatedElapsed: Long = 0

    fun updateElapsed(startTime: Long, paused: Boolean): Long? {
        val now = System.currentTimeMillis()
        return if (paused) {
            if (pausedAt == null) pausedAt = now
            null
        } else {
            if (this.pausedAt != null) {
                // Pausing from 1000 to 1500 banks 500, so at 2000 with start 0 it returns 1500.
                accumulatedElapsed += now - pausedAt!!
                pausedAt = null
            }
            (now - startTime) - accumulatedElapsed
        }
    }
}
