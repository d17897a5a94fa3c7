package app.messaging

/** A message channel between the app and the embedded engine (StartupPlugin): a handler answers each message through its [Reply]. */
interface MessageChannel {
    interface Handler {
        fun onMessage(message: Any?, reply: Reply)
    }
}
