// Stand-in for an SDK internal periodic task (the runnable app/analytics/BackgroundTask kind 1 runs once): it
// counts its runs and does no SDK work.
package queue

class PeriodicTask {
    class PeriodicRunnable {
        var runs = 0
            private set

        fun runOnce() {
            runs++
        }
    }
}
