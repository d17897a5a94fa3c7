package app.proto;

import ads_mobile_sdk.dg1;

/**
 * Thrown when a protocol message being parsed has a tag with an invalid wire type.
 *
 */
public final class InvalidWireTypeException extends dg1 {
  /**
   * The message is fixed, so the offending tag is not reported.
   */
  public InvalidWireTypeException() {
    super("Protocol message tag had invalid wire type.");
  }
}
