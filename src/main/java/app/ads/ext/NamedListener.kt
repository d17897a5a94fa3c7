/*
 * Gives both listener types one interface with a no-op onName.
 */
package app.ads.ext

import listeners.EventListener
import listeners.ItemListener

internal interface NamedListener : ItemListener, EventListener {
    override fun onName(name: String) {}
}
