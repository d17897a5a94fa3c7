// Stand-in for an HTTP client library's (Ktor's) character helper under a renamed package: only isHttpWhitespace, which app/query/QueryParser calls (space and tab).
package chars

object LocaleInfo {
    @JvmStatic
    fun isHttpWhitespace(ch: Char): Boolean = ch == ' ' || ch == '\t'
}
