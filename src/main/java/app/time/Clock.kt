/*
 * Wraps epoch milliseconds in a Timestamp; both methods return equal values.
 */
package app.time

object Clock {
    @JvmStatic
    fun fromMillis(epochMillis: Long): Timestamp = Timestamp(epochMillis)

    @JvmStatic
    fun create(epochMillis: Long): Timestamp = fromMillis(epochMillis)
}
