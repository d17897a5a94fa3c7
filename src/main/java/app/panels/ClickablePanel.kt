package app.panels

/** A panel that handles a click on one of its views (ClickActionHandler kind 1). */
interface ClickablePanel {
    fun handleClick()
}
