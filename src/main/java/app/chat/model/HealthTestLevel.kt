/*
 * Links a score range, from min to max, to one RiskLevel.
 */
package app.chat.model

data class HealthTestLevel(
    val level: RiskLevel,
    val min: Int,
    val max: Int
)
