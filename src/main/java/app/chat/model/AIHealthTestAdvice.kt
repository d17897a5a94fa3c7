/*
 * Carries one piece of health test advice as a title and body text.
 */
package app.chat.model

data class AIHealthTestAdvice(val title: String, val content: String)
