package app.proto;

/**
 * Both waits take their limit in milliseconds, not seconds.
 */
public interface TimedCallback {
    Object awaitResult(long timeoutMillis, bg.e_2 continuation);

    Object awaitTimeout(long timeoutMillis, bg.e_2 continuation);
}
