/*
 * Describes one stress interval: its names, color, value bounds and gradient colors.
 */
package app.alarm

data class StressIntervalInfo(
    val name: String,
    val color: Int,
    val minValue: Int,
    val maxValue: Int,
    val intervalName: String,
    val gradientColors: IntArray,
)
