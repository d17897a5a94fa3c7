// Stand-in for the media session's callback list event (bridge/*KeyBridge).
package app.session

object CallbackList {
    fun interface Event {
        fun invoke(event: Any?)
    }
}
