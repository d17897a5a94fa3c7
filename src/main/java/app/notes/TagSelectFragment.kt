/*
 * Backs the tag editor with name and flag pairs kept in UserPrefs.chipItems; initData loads the
 * pairs first so saveTags can keep each flag.
 */
package app.notes

import app.alarm.UserPrefs
import app.util5.ViewUtils

class TagSelectFragment : BaseTagFragment() {
    var tags: ArrayList<Pair<String, Boolean>> = ArrayList()

    override fun initData() {
        tags = UserPrefs.parseNoteItems(UserPrefs.chipItems)
        super.initData()
    }

    override fun getTagNames(): List<String> {
        return UserPrefs.parseNoteItems(UserPrefs.chipItems).map { it.first }
    }

    override fun saveTags(list: ArrayList<String>) {
        // Flags follow the names: tags [(x, true)] with list [x, y] gives [(x, true), (y, false)],
        // and names not in list are dropped.
        val newList = list.map { tagName ->
            Pair(tagName, tags.find { it.first == tagName }?.second ?: false)
        }
        UserPrefs.chipItems = UserPrefs.serializeNoteItems(ArrayList(newList))
    }

    override fun localize(string: String): String {
        return with(ViewUtils) { string.findLocalizedText(baseActivity, UserPrefs.noteStringResIds) }
    }
}
