/*
 * Starts the home fragment's guide animation, but only while the fragment is attached.
 */
package app.settings

class InitViewCoroutine(
    private val fragment: HomeFragment
) {
    suspend fun run() {
        if (!fragment.isAdded) return
        HomeFragment.playGuideAnimation(fragment)
    }
}
