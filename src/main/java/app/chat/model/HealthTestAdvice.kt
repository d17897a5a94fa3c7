package app.chat.model

/** The health test advice (title and content) under the name the converter and repository use. */
typealias HealthTestAdvice = AIHealthTestAdvice
