/*
 * A shared ek1 entry descriptor that pairs tn3.STRING keys with tn3.STRING values.
 */
package app.proto;

import ads_mobile_sdk.ek1;
import ads_mobile_sdk.tn3;

public abstract class StringEntryDefaults {
  public static final ek1 defaultEntry =
      new ek1(tn3.STRING, tn3.STRING, "");
}
