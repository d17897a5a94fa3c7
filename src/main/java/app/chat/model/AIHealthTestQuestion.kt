/*
 * Holds one numbered health test question and its scored answer options.
 */
package app.chat.model

data class AIHealthTestQuestion(
    val index: Int,
    val questionName: String,
    val answerList: ArrayList<AIHealthTestQuestionAnswer>,
    val subDes: Int
)
