package app.base

/** Receives whether saving or sharing the chat image succeeded. */
typealias ShareCallback = (Boolean) -> Unit
