/*
 * Maps an install-referrer string to a numeric type: a prefix match gives 1, 4 or 6, a tagged
 * value gives 3, either of two markers gives 0, which callers treat as not reportable, and
 * anything else gives 99.
 */
package install.referrer

import strings.StringDecoder

object ReferrerClassifier {
    @JvmStatic
    fun classify(url: String): Int {
        // Conditions are tried in order, so a referrer matching a prefix keeps that type even if
        // it is also tagged or holds a suppressing marker.
        return when {
            url.startsWith(StringDecoder.decode("", ""), false) -> 1
            url.startsWith(StringDecoder.decode("", ""), false) -> 4
            url.startsWith(StringDecoder.decode("", ""), false) -> 6
            isTagged(url) -> 3
            // Referrers containing either of these markers are not reported.
            url.contains(StringDecoder.decode("", ""), false) ||
                    url.contains(StringDecoder.decode("", ""), false) -> 0
            else -> 99
        }
    }

    @JvmStatic
    fun isTagged(value: String?): Boolean {
        if (value.isNullOrEmpty()) return false
        // Kotlin's && binds tighter than ||, so the value is tagged when it holds the first
        // marker, or the second, or both the third and the fourth.
        return value.contains(StringDecoder.decode("", ""), false) ||
                value.contains(StringDecoder.decode("", ""), false) ||
                value.contains(StringDecoder.decode("", ""), false) &&
                value.contains(StringDecoder.decode("", ""), false)
    }
}
