package advice.ui

/**
 * One advice entry of the advice asset (LoadAdviceCoroutine): its id (the asset's rid, which the
 * result screens pick their stage's advice by), a title (a format string when [args] are given;
 * the part before [labelIndex] is its label) and sections, each a header and a body. A result
 * screen sets the card's [color] and [tags].
 */
data class Advice(
    val id: Int,
    val title: String,
    val sections: List<AdviceSection>,
    val args: List<String>? = null,
    val labelIndex: Int = -1,
) {
    var color: Int = 0
    var tags: List<String> = emptyList()

    /** The advice's type, as the blood-sugar result names its id. */
    val type: Int get() = id

    companion object {
        /** No advice (the asset has none for the id). */
        val EMPTY: Advice get() = Advice(0, "", emptyList())
        val DEFAULT: Advice get() = EMPTY
    }
}

/** The state of the exclusive advice card: the advice it shows. */
typealias AdviceState = Advice

/** The pages of advice, by type (0 hr, 1 bp, 2 bs, 3 bmi), as the result screens load them. */
typealias CacheLoader = AdviceRepository

data class AdviceSection(
    val title: String,
    val body: String,
)

/** One raw entry of the advice asset: its rid and intro text. */
data class AdviceItem(
    val rid: Int,
    val intro: String,
)
