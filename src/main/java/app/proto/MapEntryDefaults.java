/*
 * Holds a shared ek1 entry descriptor with tn3.STRING keys, tn3.MESSAGE values and eu0.o() as the
 * default value.
 */
package app.proto;

import ads_mobile_sdk.ek1;
import ads_mobile_sdk.eu0;
import ads_mobile_sdk.tn3;

public abstract class MapEntryDefaults {
  public static final ek1 defaultEntry =
      new ek1(tn3.STRING, tn3.MESSAGE, eu0.o());
}
