/*
 * Static helper that adds public key pins for one host to an HttpEngine.Builder, with the
 * subdomain flag and expiry instant passed unchanged.
 */
package app.net;

import android.net.http.HttpEngine;

import java.time.Instant;
import java.util.Set;

public final class HttpEnginePinHelper {
  public static void addPublicKeyPins(
      HttpEngine.Builder builder,
      String hostName,
      Set pinsSha256,
      boolean includeSubdomains,
      Instant expirationDate) {
    builder.addPublicKeyPins(hostName, pinsSha256, includeSubdomains, expirationDate);
  }
}
