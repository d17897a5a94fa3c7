package listener

/** Told when the user pastes into a field. */
interface PasteListener {
    fun onPaste()
}
