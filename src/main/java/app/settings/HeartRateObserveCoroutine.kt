/*
 * Collects the view model's heart-rate flow into a HeartRateCollector, suspending while collection
 * continues.
 */
package app.settings

class HeartRateObserveCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        fragment.getViewModel().heartRate.collect(HeartRateCollector(fragment))
    }
}
