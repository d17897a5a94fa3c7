/*
 * Groups the stress, health and body condition documentation for results.
 */
package app.alarm

data class ResultLanguageDoc(
    val stress: Documentation,
    val health: Documentation,
    val bodyCondition: Documentation,
)
