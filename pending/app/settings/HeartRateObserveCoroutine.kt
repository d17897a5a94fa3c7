package app.settings

class HeartRateObserveCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        fragment.getViewModel().latestHeartRate.collect(HeartRateCollector(fragment))
    }
}
