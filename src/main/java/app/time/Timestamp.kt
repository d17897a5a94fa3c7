package app.time

/** A point in time, in milliseconds since the epoch. */
data class Timestamp(val epochMillis: Long)
