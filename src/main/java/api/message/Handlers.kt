package api.message

/** Receives each response that the send-message flow emits. */
typealias SendResponseHandler = suspend (Any?) -> Unit

/** Receives the error that ended the send-message flow. */
typealias SendErrorHandler = (Throwable?) -> Unit

/** Receives the error caught at the end of the send-message flow. */
typealias CatchErrorHandler = (Throwable?) -> Unit
