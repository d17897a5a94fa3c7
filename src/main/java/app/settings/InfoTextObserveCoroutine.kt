/*
 * Collects the view model's blood-sugar result flow into an InfoTextCollector while the calling
 * coroutine runs.
 */
package app.settings

class InfoTextObserveCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        fragment.getViewModel().bsResult.collect(InfoTextCollector(fragment))
    }
}
