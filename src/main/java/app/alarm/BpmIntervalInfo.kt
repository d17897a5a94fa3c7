/*
 * Serializable value holding one interval's name, colors, min-max range, description and selected
 * flag; as a data class, its equality compares gradientColors by array reference, not by content.
 */
package app.alarm

import java.io.Serializable

data class BpmIntervalInfo(val name: String, val color: Int, val gradientColors: IntArray, val minValue: Int, val maxValue: Int, val desc: String, val isselect: Boolean, val intervalName: String) : Serializable
