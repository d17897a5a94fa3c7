package app.chat.model

/** The tools shown in the chat's tools row. */
enum class ChatTool {
    HEALTH_ASSISTANT_A,
    WELLNESS_COUNSELOR_B,
    AI_CHAT_G,
    SYMPTOM_CHECKER_X,
    CHAT_RECORDS
}
