package app.stream

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn

object DataStreams {
    /** [stream], stopping as soon as its collector is cancelled. */
    fun prepare(stream: DataStream): DataStream = stream.cancellable()

    /** [stream] with a buffer of [capacity] (kotlinx channel capacities: -1 keeps only the newest). */
    fun withCapacity(stream: DataStream, capacity: Int): DataStream = stream.buffer(capacity)

    /** [stream] produced on [context]. */
    fun onDispatcher(stream: DataStream, context: CoroutineContext): DataStream = stream.flowOn(context)
}
