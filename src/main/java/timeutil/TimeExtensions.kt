package timeutil

import app.util4.TimeUtil

/** Local midnight of this time's day. */
fun Long.startOfDay(): Long = TimeUtil.startOfDay(this)

/** Local midnight of January 1 of this time's year. */
fun Long.startOfYear(): Long = TimeUtil.startOfYear(this)
