/*
 * Collects the view model's latest blood-pressure flow into a UserRecordCollector for the card
 * display.
 */
package app.settings

class UserRecordObserveCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        fragment.getViewModel().latestBp.collect(UserRecordCollector(fragment))
    }
}
