/*
 * One numbered answer option with the score it contributes when chosen.
 */
package app.chat.model

data class AIHealthTestQuestionAnswer(
    val index: Int,
    val answer: String,
    val score: Int
)
