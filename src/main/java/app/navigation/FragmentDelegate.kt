package app.navigation

import androidx.fragment.app.Fragment

/** A host fragment's child-fragment transactions: [LoadRootsAction] runs through [transactionDelegate]. */
class FragmentDelegate(val fragment: Fragment) {
    val transactionDelegate = FragmentTransactions()
}
