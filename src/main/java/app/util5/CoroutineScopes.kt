package app.util5

import app.factory.SupervisorJobFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object CoroutineScopes {
    /**
     * Both scopes live as long as the process; nothing here ever cancels them.
     */
    val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJobFactory.create())

    val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJobFactory.create())
}
