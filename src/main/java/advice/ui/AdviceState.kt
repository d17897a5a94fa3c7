package advice.ui

/**
 * One advice card: [title] (a format string when [args] are given; the part at [labelIndex] is
 * the label), then its sections, each a header and a body (LoadAdviceCoroutine builds these from
 * the advice asset).
 */
data class AdviceState(
    val rid: Int,
    val title: String,
    val sections: List<AdviceSection>,
    val args: List<String>? = null,
    val labelIndex: Int = -1,
)

data class AdviceSection(
    val title: String,
    val body: String,
)
