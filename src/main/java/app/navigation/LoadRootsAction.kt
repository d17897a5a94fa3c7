package app.navigation

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds a screen's tab fragments into the container of their host view and shows only the one at
 * [showPosition].
 */
class LoadRootsAction(
    val transactions: FragmentTransactions,
    val fragmentManager: FragmentManager,
    val fragments: Array<out Fragment>,
    val showPosition: Int
) : Runnable {
    override fun run() {
        val transaction = fragmentManager.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            transaction.add(CONTAINER_ID, fragment, fragment.javaClass.name)
            if (index != showPosition) transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    companion object {
        /** The tab container of the main screen (main_fragment's container view). */
        const val CONTAINER_ID = R.id.fl_container
    }
}
