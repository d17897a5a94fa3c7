package ai.chat.model

/** The language in which the health check's question and list are shown and answered. */
class HealthCheckPrompt(val language: String)
