// Stand-in for the maker's string decoding library (industries.deepthought.decode), which is not
// served: it tells whether hidden strings can be read. The strings.StringDecoder stand-in always
// answers, so decoding is always enabled.
package industries.deepthought.decode

object Decoder {
    @JvmStatic
    val isEnable: Boolean
        get() = true
}
