// Stand-in for Ktor's HTTP client (io.ktor.client.HttpClient, not in this build) as far as the merged
// app.ui.actions.ActionDispatcher installs a plugin into it: the client's attributes and its plugins' configurations.
package app.client

import app.store.Store

class ClientScope {
    val attributes = Store()
    val config = Config()

    class Config {
        /** Each plugin's configuration block, by the plugin's key. */
        val pluginConfigs: MutableMap<Any, Any> = LinkedHashMap()
    }
}
