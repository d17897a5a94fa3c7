/*
 * Adds the root fragment over android.R.id.content, tagged with its class name, which is the tag
 * ScreenHolder.find looks up first.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.FragmentTransactions

/** Puts a screen's root fragment into the activity's content. */
class LoadRootAction(
    val transactions: FragmentTransactions,
    val rootFragment: Fragment,
    val fragmentManager: FragmentManager
) : Runnable {
    override fun run() {
        // This commit is allowed even after the state is saved.
        fragmentManager.beginTransaction()
            .add(android.R.id.content, rootFragment, rootFragment.javaClass.name)
            .commitAllowingStateLoss()
    }
}
