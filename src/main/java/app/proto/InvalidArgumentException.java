/*
 * An unchecked exception that keeps only its message; the int given to the second constructor is
 * not stored.
 */
package app.proto;

public final class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String input) {
        super(input);
    }

    public InvalidArgumentException(String input, int code) {
        super(input);
    }
}
