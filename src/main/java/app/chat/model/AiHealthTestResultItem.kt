/*
 * Holds one answered test question with its chosen answer and score.
 */
package app.chat.model

data class AiHealthTestResultItem(
    val questionName: String,
    val index: Int,
    var answerName:String,
    var answerIndex:Int,
    var answerScore:Int
)
