/*
 * Declares two suspend-style waits, each taking a long timeout and a Kotlin continuation.
 */
package app.proto;

public interface TimedCallback {
    Object awaitResult(long timeoutMillis, kotlin.coroutines.Continuation continuation);

    Object awaitTimeout(long timeoutMillis, kotlin.coroutines.Continuation continuation);
}
