package store

/** String values that a screen keeps for this run, by key. */
object ValueStore {
    val values: MutableMap<String, String> = HashMap()
}
