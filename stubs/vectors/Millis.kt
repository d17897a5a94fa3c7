// Stand-in for a Compose animation time value (a duration in milliseconds) under the name the merged
// app.ui.actions.ActionDispatcher uses.
package vectors

class Millis(val value: Long)
