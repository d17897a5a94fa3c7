package format

/** The text a notes row shows for a stored note (EditAddNotesAdapter): the tag page's localize. */
fun interface TextFormatter {
    fun invoke(text: String): Any?
}
