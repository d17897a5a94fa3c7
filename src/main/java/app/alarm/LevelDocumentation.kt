/*
 * Holds one level's index, its level value and its content lists.
 */
package app.alarm

import java.util.ArrayList

data class LevelDocumentation(
    val levelIndex: Int ,
    val level: Int,
    val content: ArrayList<*>,
    val subContent: ArrayList<*>,
)
