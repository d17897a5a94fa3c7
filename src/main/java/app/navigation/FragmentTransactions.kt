package app.navigation

import androidx.fragment.app.FragmentManager

/** Runs the fragment transactions of a screen, one after the other, on the calling thread. */
class FragmentTransactions {

    fun enqueue(fragmentManager: FragmentManager, action: Runnable) {
        action.run()
        fragmentManager.executePendingTransactions()
    }
}
