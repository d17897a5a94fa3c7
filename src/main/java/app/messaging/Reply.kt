package app.messaging

/** The answer to one channel message: [reply] is called once with the encoded result. */
fun interface Reply {
    fun reply(value: Any?)
}
