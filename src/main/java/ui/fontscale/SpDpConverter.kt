package ui.fontscale

/**
 * Converts font sizes between sp and dp, both ways.
 */
interface SpDpConverter {
    fun convertSpToDp(sp: Float): Float

    fun convertDpToSp(dp: Float): Float
}
