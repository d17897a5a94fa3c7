package app.alarm

import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The knowledge articles. Article n is KNOWLEDGE_n; its text is the asset
 * knowledge/<language tag>/knowledge_n.txt, paragraphs split by blank lines, the first one the
 * title; English stands in for a language that has no text.
 */
enum class KnowledgeItem(val titleRes: Int, val isDark: Boolean) {
    KNOWLEDGE_1(R.string.knowledge_title_1, false),
    KNOWLEDGE_2(R.string.knowledge_title_2, true),
    KNOWLEDGE_3(R.string.knowledge_title_3, false),
    KNOWLEDGE_4(R.string.knowledge_title_4, true),
    KNOWLEDGE_5(R.string.knowledge_title_5, false),
    KNOWLEDGE_6(R.string.knowledge_title_6, true),
    KNOWLEDGE_7(R.string.knowledge_title_7, false),
    KNOWLEDGE_8(R.string.knowledge_title_8, true),
    KNOWLEDGE_9(R.string.knowledge_title_9, false),
    KNOWLEDGE_10(R.string.knowledge_title_10, true),
    KNOWLEDGE_11(R.string.knowledge_title_11, false),
    KNOWLEDGE_12(R.string.knowledge_title_12, true),
    KNOWLEDGE_13(R.string.knowledge_title_13, false),
    KNOWLEDGE_14(R.string.knowledge_title_14, true),
    KNOWLEDGE_15(R.string.knowledge_title_15, false),
    KNOWLEDGE_16(R.string.knowledge_title_16, true),
    KNOWLEDGE_17(R.string.knowledge_title_17, false),
    KNOWLEDGE_18(R.string.knowledge_title_18, true),
    KNOWLEDGE_19(R.string.knowledge_title_19, false),
    KNOWLEDGE_20(R.string.knowledge_title_20, true),
    KNOWLEDGE_21(R.string.knowledge_title_21, false),
    KNOWLEDGE_22(R.string.knowledge_title_22, true),
    KNOWLEDGE_23(R.string.knowledge_title_23, false),
    KNOWLEDGE_24(R.string.knowledge_title_24, true),
    KNOWLEDGE_25(R.string.knowledge_title_25, false),
    KNOWLEDGE_26(R.string.knowledge_title_26, true),
    KNOWLEDGE_27(R.string.knowledge_title_27, false);

    /** The article's number, n of KNOWLEDGE_n. */
    val id: Int get() = ordinal + 1

    /** A light card takes dark text. */
    val isLightBg: Boolean get() = !isDark

    val backgroundRes: Int get() = if (isDark) R.drawable.knowledge_card_dark else R.drawable.knowledge_card_light
    val background: Int get() = backgroundRes

    /** The card's picture. */
    val imageUrl: String get() = IMAGE
    val icon: String get() = IMAGE

    fun contentKey(): String = "knowledge_$id"

    /** Paragraph numbers (1-based) that are headings: the first one. */
    fun titleIndices(): List<Int> = listOf(1)

    fun getText(context: Context): String = context.getString(titleRes)

    fun loadText(context: Context): String = getText(context)

    fun getTitle(context: Context): String = getText(context)

    /** The detail screen's header: light (dark text and icons) for a light card. */
    fun isLightTheme(): Boolean = isLightBg

    fun getIconRes(): Int = R.drawable.ic_knowledge_detail

    fun getColorRes(): Int = if (isDark) R.color.guide_knowledge_dark else R.color.guide_knowledge_light

    /** The case that the detail screen's row rules are keyed by: the article's number. */
    object SwitchMapping {
        @JvmField
        val cases: IntArray = IntArray(values().size) { it + 1 }
    }

    companion object {
        private const val IMAGE = "file:///android_asset/knowledge/card.png"
        private const val DEFAULT_TAG = "en"

        @JvmStatic
        fun load(context: Context): List<KnowledgeItem> = values().toList()

        @JvmStatic
        fun loadAll(context: Context): ArrayList<KnowledgeItem> = ArrayList(values().toList())

        /** The article's text in the language [tag], or English; null when there is none. */
        @JvmStatic
        fun loadContent(context: Context, key: String, tag: String): String? {
            for (language in listOf(tag, DEFAULT_TAG)) {
                try {
                    return context.assets.open("knowledge/$language/$key.txt").bufferedReader().use { it.readText() }
                } catch (e: java.io.IOException) {
                    // no text in this language
                }
            }
            return null
        }
    }
}
