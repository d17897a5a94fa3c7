// Stand-in for the Ktor factory lambda that creates a client's list of installed plugins (an attribute map);
// the merged app.ui.actions.ActionDispatcher passes it with kind 4.
package app.factories

import app.store.Store

class StoreFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = Store()
}
