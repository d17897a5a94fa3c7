package app.chat.model

import android.content.Context
import app.events.ContextHolder
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The chat's tools (health check, FAQ, rate, export, delete) and the frequently asked questions, which
 * are answered locally from [answerRes] without the server.
 */
enum class FaqType(private val id: String, private val nameRes: Int, private val answerRes: Int) {
    HEALTH_CHECK("tool_health_check", R.string.ai_tool_health_check, 0),
    FAQ("tool_faq", R.string.ai_tool_faq, 0),
    RATE("tool_rate", R.string.ai_tool_rate, 0),
    EXPORT("tool_export", R.string.ai_tool_export, 0),
    DELETE("tool_delete", R.string.ai_tool_delete, 0),
    FAQ1("faq_1", R.string.ai_faq_q1, R.string.ai_faq_a1),
    FAQ2("faq_2", R.string.ai_faq_q2, R.string.ai_faq_a2),
    FAQ3("faq_3", R.string.ai_faq_q3, R.string.ai_faq_a3),
    FAQ4("faq_4", R.string.ai_faq_q4, R.string.ai_faq_a4),
    FAQ5("faq_5", R.string.ai_faq_q5, R.string.ai_faq_a5),
    FAQ6("faq_6", R.string.ai_faq_q6, R.string.ai_faq_a6),
    FAQ7("faq_7", R.string.ai_faq_q7, R.string.ai_faq_a7),
    FAQ8("faq_8", R.string.ai_faq_q8, R.string.ai_faq_a8),
    FAQ9("faq_9", R.string.ai_faq_q9, R.string.ai_faq_a9),
    FAQ10("faq_10", R.string.ai_faq_q10, R.string.ai_faq_a10),
    FAQ11("faq_11", R.string.ai_faq_q11, R.string.ai_faq_a11),
    FAQ12("faq_12", R.string.ai_faq_q12, R.string.ai_faq_a12),
    FAQ13("faq_13", R.string.ai_faq_q13, R.string.ai_faq_a13),
    FAQ14("faq_14", R.string.ai_faq_q14, R.string.ai_faq_a14);

    fun getId(): String = id

    /** The question (or tool name) as the user sends or sees it. */
    fun getName(context: Context): String = context.getString(nameRes)

    fun getText(context: Context): String = getName(context)

    /** The local answer, in the given language. */
    fun getText(context: Context, language: String?): String =
        if (answerRes == 0) getName(context)
        else ContextHolder.wrapWithLocale(context, language).getString(answerRes)

    /** Keeps the application context, for the texts asked for later. */
    fun prepare(context: Context) {
        appContext = context.applicationContext
    }

    companion object {
        @JvmStatic
        var appContext: Context? = null
            private set

        /** All tools, in the order the chat shows them. */
        @JvmField
        val all: List<FaqType> = listOf(HEALTH_CHECK, FAQ, RATE, EXPORT, DELETE)

        /** The entry with the id; an unknown id gives the first question. */
        @JvmStatic
        fun get(id: String): FaqType = entries.firstOrNull { it.id == id } ?: FAQ1
    }
}
