/*
 * Keeps notification state in a named preference file through PreferenceHolder delegates. The
 * shown-id history is stored as one joined string, and the last post time in milliseconds, where 0
 * means none.
 */
package notifications

import strings.StringDecoder

import app.data.base.PreferenceHolder

object NotifyPrefs : PreferenceHolder() {

    override val prefsName: String
        get() = StringDecoder.decode("", "")
    var shownIds by stringPref("", StringDecoder.decode("", ""))
    var lastShownDate by longPref(0L, StringDecoder.decode("", ""))
    var enabled by intPref(0, StringDecoder.decode("", ""), false)
    var storedCount by intPref(0, StringDecoder.decode("", ""), false)
    var storedFlag by booleanPref(false, StringDecoder.decode("", ""), false)

    fun addShownId(index: String) {
        val current = shownIds
        // Empty text becomes an empty list so the first id gets no empty entry before it.
        // Duplicates are not filtered, so an id added twice counts twice toward the reset in
        // nextUnseenItem.
        val cur = (if (current.isEmpty()) emptyList() else current.split(',')).toMutableList()
        cur.add(index)
        shownIds = cur.joinToString(StringDecoder.decode("", ""))
    }

}
