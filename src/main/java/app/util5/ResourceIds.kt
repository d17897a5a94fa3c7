/*
 * Maps step numbers to title string resources and holds four values, each built lazily on first
 * access from a supplier object. labelFor reuses the same step-to-title table.
 */
package app.util5

import app.dispatch3.LazyTupleSupplier
import app.dispatch3.ResourceSupplier
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ui.actions.PrefDefaultThunk

object ResourceIds {


    val primaryLazy by lazy(ResourceSupplier(6))
    private val lazyTuple by lazy(LazyTupleSupplier(2))
    private val suppliedResource by lazy(ResourceSupplier(6))
    val secondaryLazy by lazy(PrefDefaultThunk(2))

    /**
     * Only 1, 2 and 3 have their own titles. Every other value, including 0 and negative numbers,
     * gets R.string.no_choose_chain.
     */
    fun getTitleResId(step: Int): Int = when (step) {
        1 -> R.string.step1_choose_chain
        2 -> R.string.step2_create_wallet
        3 -> R.string.step3_connect_app
        else -> R.string.no_choose_chain
    }

    /** The label of a stored gender value (what the profile's gender row shows). */
    fun labelFor(gender: Int): Int = getTitleResId(gender)

}
