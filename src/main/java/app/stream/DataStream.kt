package app.stream

import kotlinx.coroutines.flow.Flow

/** A stream of values, as a coroutine flow. */
typealias DataStream = Flow<Any?>
