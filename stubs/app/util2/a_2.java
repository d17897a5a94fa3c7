// Stand-in for a Kotlin stdlib collections helper under its obfuscated name (app.util2.a_2): b(message) throws UnsupportedOperationException with the message, as app/geometry/RangeCheck expects.
package app.util2;

public final class a_2 {
    public static Void b(String message) {
        throw new UnsupportedOperationException(message);
    }
}
