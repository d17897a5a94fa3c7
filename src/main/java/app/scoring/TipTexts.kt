package app.scoring

import app.docs.DocumentationRepository

/**
 * The sample tips of a result (title, summary, advice, detail), picked from the level texts by
 * range index and text index.
 */
object TipTexts {

    /** The text index each range starts with. */
    val defaultIndexes = intArrayOf(0, 0, 0)

    fun getTitle(doc: DocumentationRepository.LevelTexts, range: Int, index: Int): String =
        doc.level1Range.getOrNull(range)?.texts?.getOrNull(index) ?: ""

    fun getSummary(doc: DocumentationRepository.LevelTexts, range: Int, index: Int): String =
        doc.level2Range.getOrNull(range)?.texts?.getOrNull(index) ?: ""

    fun getAdvice(doc: DocumentationRepository.LevelTexts, range: Int, index: Int): String =
        doc.level3Range.getOrNull(range)?.texts?.getOrNull(index) ?: ""

    fun getDetail(doc: DocumentationRepository.LevelTexts, range: Int, index: Int): String =
        doc.level3Range.getOrNull(range)?.suggestion?.getOrNull(index) ?: ""
}
