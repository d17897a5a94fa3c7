// Stand-in for an ads SDK event listener interface (renamed package), a supertype of app/ads/ext/NamedListener.
package listeners

interface EventListener
