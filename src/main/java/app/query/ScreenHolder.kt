package app.query

// The empty parameters that QueryParser.parse gives for an empty query.
object ScreenHolder {
    @JvmField
    val empty: Parameters = ReadOnlyParameters(emptyMap())
}
