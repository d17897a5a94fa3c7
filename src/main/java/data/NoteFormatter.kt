package data

import android.content.Context
import app.alarm.UserPrefs
import app.util5.ViewUtils

/**
 * The text of a stored note chip (UserPrefs.chipItems): a default note is kept as its English text
 * and shown in the app's language; a note the user typed is shown as it is.
 */
object NoteFormatter {
    fun getNoteText(item: Pair<String, Boolean>, context: Context): String =
        if (item.second) with(ViewUtils) { item.first.findLocalizedText(context, UserPrefs.noteStringResIds) } else item.first
}
