/*
 * Pairs an age span, minAge to maxAge, with its normal value bounds.
 */
package app.hrv

data class RestingConfigBean(
    val minAge: Int,
    val maxAge: Int,
    val normalMin: Int,
    val normalMax: Int
)
