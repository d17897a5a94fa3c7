// Stand-in for a Compose MutableState under the name the merged app.ui.actions.ActionDispatcher uses: keeps the value set.
package app.state

open class ValueState {
    private var current: Any? = null

    fun getValue(): Any? = current

    fun setValue(value: Any?) {
        current = value
    }
}
