package app.chat.model

/** A health test question, under the name the test repository and adapters use. */
typealias HealthTestQuestion = AIHealthTestQuestion

/** One answer of a health test question, under the name the test repository and adapters use. */
typealias HealthTestQuestionAnswer = AIHealthTestQuestionAnswer
