/*
 * An interface with a single getThrowable method that returns a Throwable.
 */
package app.proto;

public interface ThrowableSource {
    Throwable getThrowable();
}
