// Stand-in for Ktor's client plugin contract (io.ktor.client.plugins.HttpClientPlugin, not in this build) and the
// key under which a client lists its installed plugins, as the merged app.ui.actions.ActionDispatcher installs one.
package app.plugins

import app.client.ClientScope

interface Plugin {
    val key: Any

    /** Builds the plugin's state from its configuration block. */
    fun prepare(block: (Any?) -> Unit): Any

    fun install(prepared: Any, scope: ClientScope)
}

object Plugins {
    @JvmField
    val installedKey: Any = Any()
}
