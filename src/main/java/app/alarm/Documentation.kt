/*
 * Named document made of brief description, analysis and suggestion lists of LevelDocumentation
 * entries.
 */
package app.alarm

data class Documentation(val name: String, val briefDescription: ArrayList<LevelDocumentation>, val analysis: ArrayList<LevelDocumentation>, val suggestion: ArrayList<LevelDocumentation>)
