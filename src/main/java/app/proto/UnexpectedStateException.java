/*
 * An unchecked exception type that stores only the message given at construction.
 */
package app.proto;

public final class UnexpectedStateException extends RuntimeException {
  public UnexpectedStateException(String message) {
    super(message);
  }
}
