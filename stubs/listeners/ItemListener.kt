// Stand-in for an ads SDK listener interface (renamed package): a listener that is told a name (app/ads/ext/NamedListener).
package listeners

interface ItemListener {
    fun onName(name: String)
}
