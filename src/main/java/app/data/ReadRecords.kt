package app.data

/** Numbers of the knowledge articles read to the end in this run; each one's read is logged once. */
object ReadRecords {
    @JvmField
    val readIds: MutableSet<Int> = mutableSetOf()
}
