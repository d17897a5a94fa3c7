/*
 * Splits a query string into parameters. It cuts at each '&' and takes the first '=' in each piece
 * as the divider between key and value. Keys and values are trimmed of HTTP whitespace, pieces
 * with an empty key are dropped, and a piece without '=' keeps its key with no values. The result
 * is wrapped read-only, and an empty query returns ScreenHolder.empty without any parsing.
 */
package app.query

import chars.LocaleInfo

/**
 * 查询解析器
 *
 */
public object QueryParser {
    /**
     * Limits how many '&' separators are processed, so text after the 1000th is ignored.
     */
    private const val maxParameterCount = 1000

    @JvmStatic
    public fun parse(query: String): Parameters =
        when (query.lastIndex) {
            -1 -> ScreenHolder.empty
            else -> ParametersBuilder().apply {
                var position = 0
                var count = 0
                // A value of -1 means no '=' has been seen in the current piece, and it resets at
                // each '&'.
                var equalsAt = -1
                for (i in 0..query.lastIndex) {
                    when (query[i]) {
                        '&' -> {
                            parsePair(query, position, equalsAt, i)
                            position = i + 1
                            count++
                            equalsAt = -1
                        }

                        '=' ->
                            if (equalsAt == -1) {
                                // Only the first '=' counts, so "a=b=c" gives key "a" and value
                                // "b=c".
                                equalsAt = i
                            }
                    }

                    if (count == maxParameterCount) {
                        // the last & has reached maximum parameters allowed
                        break
                    }
                }
                // Below the cap, the text after the last '&' is parsed as the final pair, so "a&b"
                // yields both a and b.
                if (count != maxParameterCount) {
                    parsePair(query, position, equalsAt, query.length)
                }
            }.let { ReadOnlyParameters(it.valueMap) }
        }

    @JvmStatic
    fun ParametersBuilder.parsePair(line: String, start: Int, equalsAt: Int, end: Int) {
        if (equalsAt == -1) {
            val keyStart = findTrimmedStart(start, end, line)
            val keyEnd = findTrimmedEnd(keyStart, end, line)
            // Empty pieces such as the one between "&&" have keyStart equal to keyEnd and are
            // skipped.
            if (keyEnd > keyStart) {
                appendAll(line.substring(keyStart, keyEnd), emptyList())
            }
        } else {
            val keyStart = findTrimmedStart(start, equalsAt, line)
            val keyEnd = findTrimmedEnd(keyStart, equalsAt, line)
            // A piece like "=v" has an empty key and is dropped entirely, while "k=" is kept with
            // the value "".
            if (keyEnd > keyStart) {
                val valueStart = findTrimmedStart(equalsAt + 1, end, line)
                val valueEnd = findTrimmedEnd(valueStart, end, line)

                append(line.substring(keyStart, keyEnd), line.substring(valueStart, valueEnd))
            }
        }
    }

    @JvmStatic
    fun findTrimmedStart(start: Int, end: Int, text: String): Int {
        var position = start
        while (position < end && LocaleInfo.isHttpWhitespace(text[position])) {
            position++
        }
        return position
    }

    @JvmStatic
    fun findTrimmedEnd(start: Int, end: Int, text: String): Int {
        var position = end
        // Compares against the character before position, so the result is an exclusive end that
        // never goes below start. For "  a ", with spaces as whitespace, trimming gives start 2
        // and end 3.
        while (position > start && LocaleInfo.isHttpWhitespace(text[position - 1])) {
            position--
        }
        return position
    }
}
