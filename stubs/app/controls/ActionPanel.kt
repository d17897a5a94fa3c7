// Stand-in for the Compose action panel of another version's heart-rate measure screen, as far as the merged
// app.ui.actions.ActionDispatcher reads it: which of its buttons was clicked.
package app.controls

object ActionPanel {
    enum class ClickType { FIRST, SECOND, OTHER }
}
