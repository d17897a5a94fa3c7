package bridge

object PatternJoiner {
    /** The pieces of a date pattern joined in order, with nothing between them. */
    @JvmStatic
    fun join(vararg parts: String): String = parts.joinToString("")
}
