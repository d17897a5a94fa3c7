package app.docs

import android.content.Context
import app.alarm.LevelDocumentation
import app.support.HrvResultLoader

/**
 * The result texts by level, as the result screen reads them: level1Range from the brief
 * descriptions, level2Range from the analyses, level3Range from the suggestions (with their
 * sub-texts as suggestion), all from [HrvResultLoader].
 */
class DocumentationRepository private constructor() {

    class LevelRange(val level: Int, val texts: List<String>, val suggestion: List<String>)

    class LevelTexts(
        val level1Range: List<LevelRange>,
        val level2Range: List<LevelRange>,
        val level3Range: List<LevelRange>
    )

    fun getDocumentation(context: Context): LevelTexts {
        val doc = HrvResultLoader.holder.get()!!.getResult(context)
        return LevelTexts(
            doc.briefDescription.map { it.toRange() },
            doc.analysis.map { it.toRange() },
            doc.suggestion.map { it.toRange() }
        )
    }

    private fun LevelDocumentation.toRange() =
        LevelRange(level, content.map { it.toString() }, subContent.map { it.toString() })

    companion object {
        private val instance = DocumentationRepository()

        @JvmStatic
        fun getInstance(): DocumentationRepository = instance
    }
}
