/*
 * Stores the text it receives as the debug input preference, and an argument that is not a String
 * throws.
 */
package app.ui.actions

import prefs.AppPrefs

class SetDebugStringFunction1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as String
        AppPrefs.debugInputText = value
        return Unit
    }
}
