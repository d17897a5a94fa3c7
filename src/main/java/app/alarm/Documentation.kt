package app.alarm

/**
 * copy() shares these mutable lists with the original instance.
 */
data class Documentation(val name: String, val briefDescription: ArrayList<String>, val analysis: ArrayList<String>, val suggestion: ArrayList<String>)
