/*
 * Static method that does nothing and returns at once.
 */
package app.net;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
