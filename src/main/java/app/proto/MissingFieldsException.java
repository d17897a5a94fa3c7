package app.proto;

/**
 * Exception thrown when building a message without setting some required fields.
 */
public final class MissingFieldsException extends RuntimeException {
  /**
   * The message is fixed and names no field, because none is known here.
   */
  public MissingFieldsException() {
    super(
        "Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
  }
}
