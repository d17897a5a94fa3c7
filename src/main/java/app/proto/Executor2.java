/*
 * Declares a suspend-style execute that takes a string and an int, plus a boolean isReady query.
 */
package app.proto;

public interface Executor2 {
    Object execute(String p0, int p1, kotlin.coroutines.Continuation continuation);
    boolean isReady();
}
