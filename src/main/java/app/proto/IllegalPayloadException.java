/*
 * An unchecked exception that carries only the message passed to its constructor.
 */
package app.proto;

public final class IllegalPayloadException extends RuntimeException {
  public IllegalPayloadException(String message) {
    super(message);
  }
}
