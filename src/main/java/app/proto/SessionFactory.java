/*
 * Creates an Executor2 from the single string passed to createSession.
 */
package app.proto;

public interface SessionFactory {
    Executor2 createSession(String p0);
}
